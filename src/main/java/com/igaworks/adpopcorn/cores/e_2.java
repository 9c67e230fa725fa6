/*
 * Runs a client-side reward flow. The constructor sets up the request builders rewardInfoRequest
 * and completeRequest from configuration. b() asks the server for reward info, and b(String) or
 * a(String, String) report that an item was given. Each request is built as a URL and started on a
 * daemon j thread; when configuration.h() is false, DeviceIDManger.getAndroidADID is called
 * instead, with a callback object holding the same arguments. a(String, Context) and a(String,
 * String, Context) parse JSON replies and forward results to rewardItemListener. The builders are
 * set up again only in the constructor, d(String) and b(String, String).
 */
package com.igaworks.adpopcorn.cores;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igaworks.adpopcorn.cores.c.d;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.cores.e.a.a;
import com.igaworks.adpopcorn.cores.e.b.b;
import com.igaworks.adpopcorn.cores.e.b.c;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornExtensionEventListener;
import com.igaworks.core.DeviceIDManger;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.json.JSONException;

public class e_2 {
	
	protected String 	b  	      		= "";
    protected String 	e   	      		= "";
    protected String 	g             		= null;
    
    
    protected j requestThread;
	protected a_2 configuration;
	protected b	rewardInfoRequest 		= new b();
	protected a completeRequest 	= new a();
	protected c rewardInfo = new c();
	public static boolean a_4 = false;
	protected static IAdPOPcornEventListener eventListener = null;
	protected static IAdPOPcornExtensionEventListener extensionEventListener = null;
	protected IgawRewardItemEventListener rewardItemListener = null;
	protected Context context;
	/**
	 * Set by a(boolean); while false, b() sends no reward info request.
	 */
	protected boolean rewardCheckEnabled = false;

	/**
	 * Points at this instance from the constructor on; parseRewardInfo hands it to the parser.
	 */
	protected e_2 core;
	
	/**
	 * configuration must be an a_2, or the cast throws ClassCastException. configuration.b(...) is set first
	 * because rewardInfoRequest.a and completeRequest.a read configuration.b().
	 */
	public e_2(Context context, com.igaworks.adpopcorn.interfaces.b configuration){
		this.context = context;
		this.configuration = (a_2)configuration;	
		this.configuration.b(com.igaworks.adpopcorn.cores.common.a.b(context));
		rewardInfoRequest.a(this.configuration.b(), this.configuration.c(),this.configuration.d(), this.context);
		completeRequest.a(this.configuration.b(), this.configuration.d(), this.context);
		
		Log.d("IGAW_QA", "adpopcorn sdk version : "+ APUpdateLog.SDK_VERSION);	
		Log.d("IGAW_QA", "adpopcorn sdk media key : "+ this.configuration.b());	
		core = this;
	}

	/**
	 * Static bridge so other classes in this package can reach the private openStream(URLConnection).
	 * The static methods below do the same for the other private methods.
	 */
	static InputStream openStream(e_2 core, URLConnection connection) {
		return core.openStream(connection);
	}

	// Opens the connection's stream, following at most five http/https redirects by hand.
	private InputStream openStream(URLConnection connection) {
		InputStream stream = null;
		int redirectCount = 0;
		URLConnection current = connection;
		try {
			int redirected;
			do {
				if (current instanceof HttpURLConnection) {
					((HttpURLConnection) current).setInstanceFollowRedirects(false);
				}
				stream = current.getInputStream();
				if (current instanceof HttpURLConnection) {
					HttpURLConnection http = (HttpURLConnection) current;
					int responseCode = http.getResponseCode();
					com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_QA", "URL status: " + responseCode, 3);
					// Codes 300 to 307 count as redirects except 304 (not modified) and 306
					// (unused by the HTTP standard), so a 302 is followed but a 304 returns its
					// stream as is.
					if (responseCode >= HttpURLConnection.HTTP_MULT_CHOICE && responseCode <= 307 && responseCode != 306 && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
						URL base = http.getURL();
						String location = http.getHeaderField("Location");
						URL target;
						if (location != null) {
							// Resolves a relative Location against the URL that answered, so
							// "/next" on a page keeps that page's scheme and host.
							target = new URL(base, location);
						} else {
							target = null;
						}
						// The old connection is closed before the next hop opens.
						http.disconnect();
						// A missing Location, a non-http(s) scheme or a sixth hop ends with null;
						// redirectCount runs 0 to 4 here, so at most five hops are followed.
						if (target != null && (target.getProtocol().equals("http") || target.getProtocol().equals("https"))
								&& redirectCount < 5) {
							current = target.openConnection();
							redirectCount++;
							redirected = 1;
							continue;
						}
						com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_QA", "illegal URL redirect", 3);
						return null;
					}
				}
				// A non-redirect answer leaves the loop with its stream already open.
				redirected = 0;
			} while (redirected != 0);
		} catch (Exception e) {
			// Any failure, such as the IOException getInputStream throws on a 4xx or 5xx status,
			// yields null.
			stream = null;
		}
		return stream;
	}

	static void requestRewardInfo(e_2 core, String userIdentity) {
		core.requestRewardInfo(userIdentity);
	}

	static void sendCompleteClientRewardRequest(e_2 core, String rewardKey, String adid) {
		core.sendCompleteClientRewardRequest(rewardKey, adid);
	}

	static void sendCompleteClientRewardRequestForUnity(e_2 core, String cpsUrl, String usn, String adid) {
		core.sendCompleteClientRewardRequestForUnity(cpsUrl, usn, adid);
	}
	
	/**
	 * The sentinel default means no USN was saved, and nothing changes; otherwise going through
	 * d(String) also rebuilds rewardInfoRequest.
	 */
	public void a(Context context){		
		SharedPreferences prf = context.getSharedPreferences("adpopcorn_parameter",Context.MODE_PRIVATE);
		String _usn = prf.getString("adpopcorn_sdk_usn","__UNDEFINED__USN__"); 
		if(!_usn.equals("__UNDEFINED__USN__")){
			Log.d("IGAW_QA", "restoreUsn : " + _usn);
			this.d(_usn);
		}
		
	}
	
	/**
	 * Same pattern for the market value, applied through e(String); the sentinel default leaves
	 * configuration untouched.
	 */
	public void b(Context context){		
		SharedPreferences prf = context.getSharedPreferences("adpopcorn_parameter",Context.MODE_PRIVATE);
		String _market = prf.getString("adpopcorn_sdk_market","__UNDEFINED__MARKET__"); 
		if(!_market.equals("__UNDEFINED__MARKET__")){
			this.e(_market);
		}
		
	}

	/**
	 * Static, so it notifies the listener shared by all instances; with none set it does nothing.
	 */
	public static void c(){
		if(eventListener != null){
			Log.d("IGAW_QA", "called onClosedOfferWallPage");
			eventListener.OnClosedOfferWallPage();
		}
	}

	/**
	 * rewardInfo is written in this class only by parseRewardInfo, so the URL carries values from
	 * the latest parsed reward info reply plus rewardKey and adid. Failures are logged at level 0
	 * and swallowed.
	 */
	private void sendCompleteClientRewardRequest(String rewardKey, String adid){
		try {
			
			String rewardUrl = completeRequest.a(rewardInfo.e(), rewardInfo.c(), rewardInfo.d(), rewardKey, adid);
			// Daemon, so a pending reward request never keeps the process alive. requestThread holds only the
			// most recently started thread.
			requestThread = new j(this, rewardUrl, 3, rewardKey);
			requestThread.setDaemon(true);
			requestThread.start() ;   
         
		} catch (Exception e) {
			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "sendCompleteClientRewardRequest Exception - \n " + e.getMessage(), 0);
			e.printStackTrace();
			
		}
	}
	
	/**
	 * Same as sendCompleteClientRewardRequest except that cpsUrl takes the place of rewardInfo.d()
	 * and usn is given to j where rewardKey was.
	 */
	private void sendCompleteClientRewardRequestForUnity(String cpsUrl, String usn, String adid){
		try {					
			String rewardUrl = completeRequest.a(rewardInfo.e(), rewardInfo.c(), cpsUrl, usn, adid);
			
			requestThread = new j(this, rewardUrl, 3, usn);
			requestThread.setDaemon(true);			
			requestThread.start();
         
		} catch (Exception e) {
			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "sendCompleteClientRewardRequestForUnity Exception - \n " + e.getMessage(), 0);
			e.printStackTrace();
			
		}
	}

	public void a(
			IAdPOPcornEventListener eventListener) {
		// eventListener and extensionEventListener are static, so the last listener set is shared by every instance.
		e_2.eventListener = eventListener;
	}
	
	public void a(IAdPOPcornExtensionEventListener extensionEventListener) {
		e_2.extensionEventListener = extensionEventListener;
	}
	
	/**
	 * Per-instance, unlike the two static listeners; a() may fill it from CommonFrameworkImpl.
	 */
	public void a(IgawRewardItemEventListener rewardItemListener) {
		this.rewardItemListener = rewardItemListener;
	}
	
	
	/**
	 * The URL is logged even when null; only a non-null URL starts a thread.
	 */
	private void requestRewardInfo(String userIdentity){	
		try {
			String connectUrl = rewardInfoRequest.b(userIdentity);
			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "CONNECT TO ADPOPCORN REWARD SERVER by URL : " + connectUrl, 3);
			if(connectUrl != null){
				requestThread = new j(this, connectUrl, 2);
				requestThread.setDaemon(true);
				requestThread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	

	/**
	 * Updates rewardInfo from the parsed response before returning the list. JSONException propagates to
	 * the caller.
	 */
	protected List parseRewardInfo(String jsonText) throws JSONException{
			
			d parser = new d(context, jsonText, core);
			List _list = parser.a();
			rewardInfo.a(parser.b());
			rewardInfo.a(parser.d());
			rewardInfo.a(parser.c());
			rewardInfo.c(parser.e());
			rewardInfo.b(parser.f());
			rewardInfo.d(parser.g());
			return _list;	
	}

	protected void logException(Exception e, int logLevel) {
		
		  // The stack is taken from this call, not from e.
		  StackTraceElement[] stacks = new Throwable().getStackTrace();
		  com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN", stacks, e.toString(), 0);
	}

	public a_2 d(){
		return this.configuration;
	}
	
	/**
	 * rewardInfoRequest is set up again because it takes configuration.d(), which now holds the new USN.
	 */
	public void d(String usn){
		Log.d("IGAW_QA","adpopcorn sdk setUsn :" + usn);
		configuration.d(usn);
		rewardInfoRequest.a(configuration.b(), configuration.c(),configuration.d(), this.context);
	}
	
	public void e(String market){
		configuration.a(market);
	}

	public void b(String key, String value){
		configuration.a(key, value);
		// Only these two keys rebuild rewardInfoRequest and completeRequest. Other keys are stored in configuration alone.
		if(key.equals("igaworks_app_key")){
			rewardInfoRequest.a(configuration.b(), configuration.c(), configuration.d(), context);
			completeRequest.a(configuration.b(), configuration.d(), context);
		}else if(key.equals("igaworks_hash_key")){
			rewardInfoRequest.a(configuration.b(), configuration.c(), configuration.d(), context);
			completeRequest.a(configuration.b(), configuration.d(), context);
		}
	}
	
	public void b(String rewardKey){		
		com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "Did Give Reward Item", 3);
		
		try{
			// When configuration.h() is true, configuration.f() is used at once. Otherwise the request waits for the
			// advertising ID callback.
			if(configuration.h()){
				this.sendCompleteClientRewardRequest(rewardKey, configuration.f());
			}else{				
				DeviceIDManger.getInstance(context).getAndroidADID(context, new g(this, rewardKey));
			}
			
		}catch(Exception e){
			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "didGiveRewardItem Exception - \n " + e.getMessage(), 0);
			e.printStackTrace();
		}		
	}

	public void a(
			final String cps_url, final String usn) {
		com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD",
				"Did Give Reward Item For Unity", 3);
		
		
		try{
			if(configuration.h()){
				this.sendCompleteClientRewardRequestForUnity(cps_url, usn, configuration.f());
			}else{				
				DeviceIDManger.getInstance(context).getAndroidADID(context, new h(this, cps_url, usn));
			}
			
		}catch(Exception e){
			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "didGiveRewardItemForUnity Exception - \n " + e.getMessage(), 0);
			e.printStackTrace();
		}		
		
	}


	/**
	 * parseRewardInfo updates rewardInfo even for an empty list. The listener is called only for a
	 * non-empty list, with rewardInfo.a() and b() as result and message. Any exception,
	 * JSONException included, is logged to the passed context and not rethrown.
	 */
	public void a(String answer, Context context) { 	
		try {
			List rewardItem = parseRewardInfo(answer);
			
			if(rewardItem == null)	com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "rewardItem null", 0);
			
			
			if(rewardItem != null && rewardItem.size() > 0){					
				// A zero-length array lets toArray allocate one of the list's size; an element
				// that is not an IgawRewardItem throws into the catch.
				IgawRewardItem[] rewardItems = (IgawRewardItem[]) rewardItem.toArray(new IgawRewardItem[]{});			
				onGetRewardInfo(rewardInfo.a(), rewardInfo.b(), rewardItems);
				
			}	
			
		} catch (Exception e) {

			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "아이템 지급 요청 실패 = \n " + e.getMessage(), 0);
			e.printStackTrace();
		}
	}

	/**
	 * With no listener set, the result is dropped.
	 */
	public void onDidGiveRewardItemResult(boolean result, String queryString, int gainCoin, String rewardKey) {
		if(rewardItemListener != null)
			this.rewardItemListener.onDidGiveRewardItemResult(result, queryString, gainCoin, rewardKey);
	}

	public void onGetRewardInfo(
			final boolean result,
			final String msg,
			final IgawRewardItem[] rewardItems) {	
		if(rewardItemListener != null)
			rewardItemListener.onGetRewardInfo(result, msg, rewardItems);
	}
	
	/**
	 * Bound to the main looper, so messages posted to handler are handled on the UI thread.
	 */
	Handler handler = new f(this, Looper.getMainLooper());

	/**
	 * Adopts the CommonFrameworkImpl client reward listener only when none is set yet, so an
	 * explicitly set listener is never replaced; returns whether one is now present.
	 */
	public boolean a() {
		if (this.rewardItemListener == null && CommonFrameworkImpl.getClientRewardListener() != null)
			this.a(CommonFrameworkImpl.getClientRewardListener());

		return this.rewardItemListener != null;
	}

	public void a(boolean enabled) {
		this.rewardCheckEnabled = enabled;
	}

	/**
	 * Does nothing unless a(true) was called and a() finds a listener.
	 */
	public void b() {
		try {
			if (this.rewardCheckEnabled && this.a()) {
				if (configuration.h()) {
					// The advertising ID from configuration.f() is used as the user identity.
					this.requestRewardInfo(configuration.f());
				} else {
					DeviceIDManger.getInstance(context).getAndroidADID(context, new i(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a completion reply: the success flag, total value and query string go to the
	 * listener with the rewardKey of the request; failures are logged at level 0.
	 */
	public void a(String resultString, String rewardKey, Context context) {
		try{
			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "아이템 지급 처리 확정 요청", 3);
			com.igaworks.adpopcorn.cores.c.c rewardResult = parseRewardResult(resultString);
			boolean result = rewardResult.b();
			int totalValue = rewardResult.c();
			String queryString = rewardResult.d();

			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "callback On Reward Completed "  + result + "/" + queryString + "/" + totalValue + "/" + rewardKey, 3);				
			onDidGiveRewardItemResult(result, queryString, totalValue, rewardKey);
		}
		catch(Exception exception){
			com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", "아이템 지급 처리 확정 완료 실패 - \n" + exception.getMessage(), 0);
			exception.printStackTrace();
		}
	}

	protected com.igaworks.adpopcorn.cores.c.c parseRewardResult(String jsonText) throws JSONException{
		
		String message = "HTTP JSON Response = " + jsonText;
		StackTraceElement[] stacks = new Throwable().getStackTrace();
		// The raw reply is logged at level 2 with the current stack before parsing.
		com.igaworks.adpopcorn.cores.common.k.a(context, "IGAW_ADPOPCORN_CLIENT_REWARD", stacks, message, 2);
		com.igaworks.adpopcorn.cores.c.c rewardResult = new com.igaworks.adpopcorn.cores.c.c(context, jsonText);
		// a() runs on the result before it is returned to the caller.
		rewardResult.a();
		return rewardResult;
	}
}
