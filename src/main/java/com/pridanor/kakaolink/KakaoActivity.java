/*
 * Gives a Unity player static methods to share text with a web button through the KakaoLink
 * library, open a store page, read an app version, test whether a package is installed and report
 * the network type. Results go back through UnitySendMessage to the game object KakaoLinkManager.
 * Set_Kakaolink and KATOKLink run on the UI thread of UnityPlayer.currentActivity and fill the
 * static link and builder fields that sendlink reads, so one of them must run before sendlink. The
 * market methods try a market URI first and fall back to a web address.
 */
package com.pridanor.kakaolink;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.kakao.KakaoLink;
import com.kakao.KakaoParameterException;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class KakaoActivity
{

	private final String imageSrc = "http://dn.api1.kage.kakao.co.kr/14/dn/btqaWmFftyx/tBbQPH764Maw2R6IBhXd6K/o.jpg";
	private final String weblink = "http://www.kakao.com/services/8";
	private final String name = "com.pridanor.kakaolink";
	private final String LOG_TAG = "KAKAOLINK";
	public static final String MARKET_GOOGLE_URL = "market://details?id=com.pridanor.romantic";

	/**
	 * Written only inside the UI-thread runnables and read by sendlink.
	 */
	private static KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder;
	private static KakaoLink kakaoLink;
	
	
	/**
	 * Mobile wins over wifi: "mobile" if a mobile network is available, else "wifi", else an empty
	 * string; available does not mean connected.
	 */
	private static String getNetworkType() {
		final ConnectivityManager conxMgr = (ConnectivityManager) UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conxMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi   = conxMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		// Devices without a mobile (or wifi) radio return null for that type.
		return (mobile != null && mobile.isAvailable()) ? "mobile" : (wifi != null && wifi.isAvailable()) ? "wifi" : "";
	}

	
	/**
	 * Unlike KATOKLink, it also sets the app key and package name before building the message; a
	 * KakaoParameterException is printed and reported to Unity.
	 */
	public static void Set_Kakaolink(final String _package, final String _key, final String title,final String url,final String msg)
	{
		UnityPlayer.UnitySendMessage("KakaoLinkManager", "SetJavaLog", "installed kakako");
		
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	
            	try 
        		{
        			kakaoLink = KakaoLink.getKakaoLink(UnityPlayer.currentActivity);
        			// These are static fields of KakaoLink, so the values stay in force for later
        			// KATOKLink calls.
        			KakaoLink.APP_KEY_PROPERTY = _key;
        			KakaoLink.appPackageName = _package;
        			kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
        			
        			sendlink(title,url,msg);
        			
        			UnityPlayer.UnitySendMessage("KakaoLinkManager", "SetJavaLog", "NOT installed kakako");
        		}
        		catch (KakaoParameterException e)
        		{
        			e.printStackTrace();
        			UnityPlayer.UnitySendMessage("KakaoLinkManager", "SetJavaLog", "NOT installed kakako");
        		}
            }
        });
	}
	
	/**
	 * Same flow as Set_Kakaolink, but it keeps whatever app key and package name were set before.
	 */
	public static void KATOKLink(final String title,final String url,final String msg)
	{
		UnityPlayer.UnitySendMessage("KakaoLinkManager", "SetJavaLog", "installed kakako");
		
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	
            	try 
        		{
        			kakaoLink = KakaoLink.getKakaoLink(UnityPlayer.currentActivity);
        			kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
        			
        			sendlink(title,url,msg);
        			kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
        			
        			UnityPlayer.UnitySendMessage("KakaoLinkManager", "SetJavaLog", "NOT installed kakako");
        		}
        		catch (KakaoParameterException e)
        		{
        			e.printStackTrace();
        			UnityPlayer.UnitySendMessage("KakaoLinkManager", "SetJavaLog", "NOT installed kakako");
        		}
            }
        });
	}	
	
	/**
	 * Adds msg and a web button labelled title that opens url, then sends from the current
	 * activity; a KakaoParameterException is only printed, with no message to Unity.
	 */
	private static void sendlink(String title,String url, String msg)
	{
		try
		{
			kakaoTalkLinkMessageBuilder.addText(msg)
							.addWebButton(title, url)
							.build();
			
			kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder.build(), UnityPlayer.currentActivity);
			
		}
		catch (KakaoParameterException e) 
		{
			e.printStackTrace();
		}
		
	}
	
	public static void ToastMessage(String msg)
	{
		Util.showToast(msg);
	}
	
	
	/**
	 * Sends the getNetworkType result to GetNetState, so an empty string there means neither
	 * network is available.
	 */
	public static void checkNetWorkState()
	{
		String check = getNetworkType();
		UnityPlayer.UnitySendMessage("KakaoLinkManager", "GetNetState", check);
	}
	
	
	public KakaoActivity()
	{
	}
	
	public void SendUrlLink(String strUrl, String strMessage)
	{
		Log.d(LOG_TAG, "NOT installed kakako");
		UnityPlayer.UnitySendMessage("KakaoLinkManager", "SetJavaLog", "NOT installed kakako");
	}

	/**
	 * 오픈마켓으로 연결한다.
	 * 
	 * @param url
	 */
	public static void openOnMarket(String market, String web, UnityPlayerActivity activity, String url) {
		// If no activity handles the market URI, the ActivityNotFoundException path opens the web
		// address instead; both intents start in a new task.
		try {
	        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	        activity.startActivity(goToMarket);
	    } catch (ActivityNotFoundException e) {
	    	// Market이 설치되지 않은 경우
	        Intent goToMarket = new Intent(Intent.ACTION_VIEW, 
	                Uri.parse(web));
	        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	        activity.startActivity(goToMarket);	    	
	    }
	}

	/**
	 * 오픈마켓으로 연결한다.
	 * 
	 * @param url
	 */
	public static void openOnGooglePlayMarket(UnityPlayerActivity activity, String url) {
	    // For the web fallback, the market scheme prefix becomes the Play Store web address and
	    // the rest, such as details?id=..., stays the same.
	    openOnMarket(MARKET_GOOGLE_URL, url.replace("market://", "https://play.google.com/store/apps/"), activity, url);
	}

	public static void openMarket(){
		// The cast throws ClassCastException if the current activity is not a UnityPlayerActivity.
		openOnGooglePlayMarket((UnityPlayerActivity) UnityPlayer.currentActivity, MARKET_GOOGLE_URL);
	}

	public static void openMarket_URL(String url){
		openOnGooglePlayMarket((UnityPlayerActivity) UnityPlayer.currentActivity, url);	
	}


	/**
	 * Sends versionName of a fixed package to SetVersion; if that package is missing, nothing is
	 * sent.
	 */
	public static void getVersion()
	{
		try {
			PackageInfo pinfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo("com.pridanor.romantic", 0);
			UnityPlayer.UnitySendMessage("KakaoLinkManager", "SetVersion", pinfo.versionName);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}		
		
		
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which is reported as
	 * "false".
	 */
	public static void IsPackageInstalled(String packagename) {
		try {UnityPlayer.currentActivity.getPackageManager().getPackageInfo(packagename, 0);
		UnityPlayer.UnitySendMessage("KakaoLinkManager", "Get_PackageInstalled", "true");
		}
		catch (PackageManager.NameNotFoundException e) { 
			UnityPlayer.UnitySendMessage("KakaoLinkManager", "Get_PackageInstalled", "false");
		}
	}
	
	
	
}// end class
