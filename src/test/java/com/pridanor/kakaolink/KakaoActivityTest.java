/*
 * Tests the static bridge between KakaoActivity and Unity under Robolectric. Each test starts
 * UnityPlayerActivity, calls a bridge method, then reads what reached Unity from log lines tagged
 * "Unity", the toasts shown and the intents started.
 */
package com.pridanor.kakaolink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.kakao.KakaoLink;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KakaoActivityTest {

	private static final String INSTALLED = "KakaoLinkManager.SetJavaLog: installed kakako";
	private static final String NOT_INSTALLED = "KakaoLinkManager.SetJavaLog: NOT installed kakako";

	private UnityPlayerActivity activity;

	@Before
	public void setUp() {
		// KakaoLink's key and package are static and set by Set_Kakaolink, so they are cleared
		// here or one test's key would let another test's link through.
		KakaoLink.APP_KEY_PROPERTY = null;
		KakaoLink.appPackageName = null;
		// setup() takes the activity through its start-up lifecycle before any bridge call.
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	/** What Unity received, once the UI thread has run. */
	private List<String> unity() {
		// Bridge calls may post to the UI thread, so the main looper is run before the Unity log
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.add(item.msg);
		return messages;
	}

	private Intent started() {
		// Each call takes the next started intent off the shadow's queue, so a second call sees
		// the following intent, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Registers a package with Robolectric's package manager so that version and install checks
	 * find it.
	 */
	private void install(String packageName, String versionName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = versionName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@Test
	public void setKakaolinkSendsLinkWithKeyAndPackage() {
		KakaoActivity.Set_Kakaolink("com.pridanor.romantic", "key1", "Play", "http://game.test/p", "Come play");

		assertEquals(Arrays.asList(INSTALLED, NOT_INSTALLED), unity());
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		Uri link = intent.getData();
		assertEquals("kakaolink", link.getScheme());
		assertEquals("key1", link.getQueryParameter("appkey"));
		assertEquals("com.pridanor.romantic", link.getQueryParameter("apppkg"));
		assertEquals("Come play", link.getQueryParameter("text"));
		assertEquals("Play", link.getQueryParameter("button"));
		assertEquals("http://game.test/p", link.getQueryParameter("url"));
		// Exactly one intent is started per Set_Kakaolink call.
		assertNull(started());
	}

	@Test
	public void katokLinkUsesStoredKeyAndPackage() {
		KakaoActivity.Set_Kakaolink("com.pridanor.romantic", "key1", "Play", "http://game.test/p", "first");
		// The first call's Unity messages and intent are drained, so only KATOKLink's intent is
		// read below.
		unity();
		started();
		KakaoActivity.KATOKLink("Go", "http://game.test/q", "second");
		unity();

		Uri link = started().getData();
		assertEquals("key1", link.getQueryParameter("appkey"));
		assertEquals("com.pridanor.romantic", link.getQueryParameter("apppkg"));
		assertEquals("second", link.getQueryParameter("text"));
		assertEquals("http://game.test/q", link.getQueryParameter("url"));
	}

	@Test
	public void noLinkWithoutKeyOrMessage() {
		KakaoActivity.KATOKLink("Go", "http://game.test/q", "before any key");
		// Without a stored key, the install messages still reach Unity, but no link starts.
		assertEquals(Arrays.asList(INSTALLED, NOT_INSTALLED), unity());
		assertNull(started());

		// An empty message also stops the link, even when a key is set.
		KakaoActivity.Set_Kakaolink("com.pridanor.romantic", "key1", "Play", "http://game.test/p", "");
		unity();
		assertNull(started());
	}

	@Test
	public void toastMessageShowsToast() {
		KakaoActivity.ToastMessage("Saved");
		unity();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkNetWorkStateTellsMobileWifiOrNothing() {
		ShadowConnectivityManager network = shadowOf(
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		KakaoActivity.checkNetWorkState();
		// Each setNetworkInfo with null removes that type, so the answers go mobile, then wifi,
		// then empty once neither is left.
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		KakaoActivity.checkNetWorkState();
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		KakaoActivity.checkNetWorkState();

		assertEquals(Arrays.asList("KakaoLinkManager.GetNetState: mobile", "KakaoLinkManager.GetNetState: wifi",
				"KakaoLinkManager.GetNetState: "), unity());
	}

	@Test
	public void openMarketOpensStorePage() {
		KakaoActivity.openMarket();
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(KakaoActivity.MARKET_GOOGLE_URL, intent.getDataString());
		// Only the new-task flag is checked, by masking, so other flags may be set too.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		KakaoActivity.openMarket_URL("market://details?id=com.pridanor.other");
		assertEquals("market://details?id=com.pridanor.other", started().getDataString());

		// With no market app, the store's web page opens instead.
		String web = "https://play.google.com/store/apps/details?id=com.pridanor.romantic";
		// With checkActivities on, starting an intent that nothing resolves fails, which leads to
		// the web store page that is registered here.
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)),
				new ResolveInfo());
		KakaoActivity.openMarket();
		assertEquals(web, started().getDataString());
	}

	@Test
	public void getVersionTellsVersionNameOnlyWhenInstalled() {
		KakaoActivity.getVersion();
		// Before the package is installed, getVersion sends Unity nothing.
		assertEquals(new ArrayList<String>(), unity());

		install("com.pridanor.romantic", "2.1.0");
		KakaoActivity.getVersion();
		assertEquals(Arrays.asList("KakaoLinkManager.SetVersion: 2.1.0"), unity());
	}

	@Test
	public void isPackageInstalledTellsTrueOrFalse() {
		install("com.kakao.talk", "9.0");
		KakaoActivity.IsPackageInstalled("com.kakao.talk");
		KakaoActivity.IsPackageInstalled("com.pridanor.absent");

		assertEquals(Arrays.asList("KakaoLinkManager.Get_PackageInstalled: true",
				"KakaoLinkManager.Get_PackageInstalled: false"), unity());
	}

	@Test
	public void sendUrlLinkTellsUnity() {
		// SendUrlLink is an instance method, so it runs on a new KakaoActivity rather than on the
		// started one, and reports only the not-installed message.
		new KakaoActivity().SendUrlLink("http://game.test/p", "Come play");
		assertEquals(Arrays.asList(NOT_INSTALLED), unity());
	}

	@Test
	public void utilSendMessageSendsEmptyForNoText() {
		// Empty and null text both send the method name with an empty argument.
		Util.sendMessage("SetScore", "42");
		Util.sendMessage("SetScore", "");
		Util.sendMessage("SetScore", null);

		assertEquals(Arrays.asList("KakaoLinkManager.SetScore: 42", "KakaoLinkManager.SetScore: ",
				"KakaoLinkManager.SetScore: "), unity());
	}
}
