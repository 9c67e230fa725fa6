/*
 * Tests e_2 under Robolectric against a local reward server started for each test, with the
 * manifest meta-data pointing the core at it. A test builds a core and starts a request; answer()
 * then lets the reply reach the listener, which records each callback as one line in got.
 */
package com.igaworks.adpopcorn.cores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;
import com.igaworks.server.RewardServer;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class E2Test {

	private static final String HASH_KEY = "hash1";

	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private String serverUrl;
	private final List<String> got = new ArrayList<String>();
	private IgawRewardItem[] items;
	private final IgawRewardItemEventListener listener = new IgawRewardItemEventListener() {
		public void onGetRewardInfo(boolean result, String message, IgawRewardItem[] rewardItems) {
			items = rewardItems;
			got.add(result + " " + message + " " + rewardItems.length);
		}

		public void onDidGiveRewardItemResult(boolean result, String queryString, int quantity, String rewardKey) {
			got.add(result + " " + quantity + " " + rewardKey);
		}
	};

	@Before
	public void setUp() throws Exception {
		// Rows read usn,rewardKey,name,quantity, so usn1 is owed gold and gem, usn2 is owed star
		// and usn3 nothing; the port is read back from the server's address.
		server = RewardServer.start(0, HASH_KEY, Arrays.asList("usn1,gold,Gold,100", "usn1,gem,Gem,5", "usn2,star,Star,1"));
		// Hops to /r/0, which answers "ok"; /r/ftp points at another protocol.
		server.createContext("/r/", exchange -> {
			// Strips the leading "/r/", so /r/3 hops to /r/2 and so on until /r/0 answers; a name
			// that is neither "ftp" nor a number throws in parseInt.
			String hop = exchange.getRequestURI().getPath().substring(3);
			if (hop.equals("0")) {
				exchange.sendResponseHeaders(200, 2);
				exchange.getResponseBody().write("ok".getBytes());
			} else {
				exchange.getResponseHeaders().set("Location",
						hop.equals("ftp") ? "ftp://127.0.0.1/r" : "/r/" + (Integer.parseInt(hop) - 1));
				// A length of -1 sends the redirect with no body.
				exchange.sendResponseHeaders(302, -1);
			}
			exchange.close();
		});
		serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		Bundle metaData = new Bundle();
		metaData.putString("igaworks_app_key", "app1");
		metaData.putString("adpopcorn_server", serverUrl);
		// Robolectric's package info is changed in place, so later meta-data reads see these two
		// keys.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
	}

	@After
	public void tearDown() {
		server.stop(0);
		// The framework listener is static, so it is reset here or it would reach later tests.
		CommonFrameworkImpl.setClientRewardListener(null);
	}

	/**
	 * Builds a core ready to request for the given USN. a(true) enables requests, which the
	 * fallback test shows are skipped while it is unset.
	 */
	private e_2 core(String usn) {
		e_2 core = new e_2(context, new a_2());
		core.b("igaworks_hash_key", HASH_KEY);
		core.d(usn);
		core.a(listener);
		core.a(true);
		return core;
	}

	/** Waits for the core's last request and hands its answer on. */
	private void answer(e_2 core) throws InterruptedException {
		// Waits at most ten seconds for the request thread, then idle() runs the message it posted
		// to the main looper, which reaches the listener.
		core.requestThread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String open(e_2 core, String path) throws Exception {
		// Uses the core's own stream opener, so the redirect limit is openStream's, and null means
		// it gave up.
		InputStream stream = e_2.openStream(core, new URL(serverUrl + path).openConnection());
		return stream == null ? null : new String(stream.readAllBytes());
	}

	@Test
	public void constructorTakesAppKeyFromManifest() {
		assertEquals("app1", new e_2(context, new a_2()).d().b());
	}

	@Test
	public void usnIsRestoredOnlyWhenSaved() {
		e_2 core = core("usn1");
		core.a(context);
		assertEquals("usn1", core.d().d());

		context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE).edit().putString("adpopcorn_sdk_usn", "usn2").commit();
		core.a(context);
		assertEquals("usn2", core.d().d());
	}

	@Test
	public void hashKeySettingRebuildsSignedRequest() throws Exception {
		e_2 core = core("usn1");
		core.b("igaworks_hash_key", "wrong");
		// A request signed with a key other than the server's gets no listener call at all.
		core.b();
		answer(core);
		assertEquals(new ArrayList<String>(), got);

		core.b("igaworks_hash_key", HASH_KEY);
		core.b();
		answer(core);
		assertEquals(Arrays.asList("true ok 2"), got);
	}

	@Test
	public void offerWallClosedReachesListener() {
		final List<String> closed = new ArrayList<String>();
		core("usn1").a(new IAdPOPcornEventListener() {
			public void OnClosedOfferWallPage() {
				closed.add("closed");
			}
		});
		e_2.c();
		assertEquals(Arrays.asList("closed"), closed);
	}

	@Test
	public void rewardCheckWaitsForEnablingAndFallsBackToFrameworkListener() throws Exception {
		e_2 core = new e_2(context, new a_2());
		core.b("igaworks_hash_key", HASH_KEY);
		core.d("usn1");
		CommonFrameworkImpl.setClientRewardListener(listener);
		// Before a(true), no request thread is even started.
		core.b();
		assertNull(core.requestThread);

		core.a(true);
		core.b();
		answer(core);
		// The core had no listener of its own, so the framework listener got the answer.
		assertEquals(Arrays.asList("true ok 2"), got);
	}

	@Test
	public void rewardCheckHandsOwedRewards() throws Exception {
		e_2 core = core("usn1");
		core.b();
		answer(core);

		// Two rows belong to usn1, so two items arrive in row order.
		assertEquals(Arrays.asList("true ok 2"), got);
		assertEquals("gold", items[0].getRewardKey());
		assertEquals("Gold", items[0].getName());
		assertEquals(100, items[0].getQuantity());
		assertEquals("gem", items[1].getRewardKey());
		assertEquals(5, items[1].getQuantity());
	}

	@Test
	public void advertisingIdIsFetchedOnlyWhenUnknown() throws Exception {
		e_2 known = core("usn1");
		// A known advertising ID is used as it is, and nothing is written under the igaworks_adid
		// preferences.
		known.d().a("adid", "adid1");
		known.b();
		answer(known);
		assertEquals("adid1", known.d().f());
		assertNull(context.getSharedPreferences("igaworks_adid", Context.MODE_PRIVATE).getString("adid", null));

		e_2 unknown = core("usn1");
		unknown.b();
		answer(unknown);
		assertEquals(context.getSharedPreferences("igaworks_adid", Context.MODE_PRIVATE).getString("adid", null),
				unknown.d().f());
		assertEquals(Arrays.asList("true ok 2", "true ok 2"), got);
	}

	@Test
	public void failedOrEmptyRewardCheckTellsNothing() throws Exception {
		e_2 empty = core("usn3");
		empty.b();
		answer(empty);

		e_2 failed = core("usn1");
		// Stopping the server makes the request fail, which is only logged.
		server.stop(0);
		failed.b();
		answer(failed);
		assertEquals(new ArrayList<String>(), got);
	}

	@Test
	public void givenRewardIsReportedOnce() throws Exception {
		e_2 core = core("usn1");
		core.b();
		answer(core);
		IgawRewardItem gold = items[0];
		// The first report answers true with the quantity; the repeat answers false with 0.
		gold.didGiveRewardItem();
		answer(core);
		gold.didGiveRewardItem();
		answer(core);

		assertEquals(Arrays.asList("true ok 2", "true 100 gold", "false 0 gold"), got);
		// A fresh check now lists only gem, since gold was given.
		core.b();
		answer(core);
		assertEquals(1, items.length);
	}

	@Test
	public void rewardGivenFromUnityIsReported() throws Exception {
		e_2 core = core("usn1");
		core.b();
		answer(core);
		// a(cpsUrl, usn) is the Unity path, and only the result and quantity are checked below.
		core.a("gem", "usn1");
		answer(core);

		assertTrue(got.get(1), got.get(1).startsWith("true 5 "));
	}

	@Test
	public void answerFollowsAtMostFiveHttpRedirects() throws Exception {
		e_2 core = core("usn1");
		// Five hops are followed; a sixth hop or a switch to another protocol gives null.
		assertEquals("ok", open(core, "/r/5"));
		assertNull(open(core, "/r/6"));
		assertNull(open(core, "/r/ftp"));
	}
}
