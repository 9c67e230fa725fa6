/*
 * Runs the whole reward flow once against a server named by system properties. It puts the app key
 * and server URL into the manifest meta-data, sets the hash key and USN, checks what is owed, then
 * gives each item in turn, printing every callback to standard output.
 */
package com.igaworks.adpopcorn.cores;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad-reward core as its callers use it (not in the test suite): checks the USN's rewards, then
 * gives each one. Against the reward server stand-in:
 *   mvn -q test -Dtest=RewardExample -Dserver=http://127.0.0.1:8123 -DappKey=app1 -DhashKey=hash1 -Dusn=usn1
 */
@RunWith(RobolectricTestRunner.class)
public class RewardExample {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Bundle metaData = new Bundle();
		metaData.putString("igaworks_app_key", System.getProperty("appKey"));
		metaData.putString("adpopcorn_server", System.getProperty("server"));
		// Set before the core is built, which the tests show is when the app key is read from
		// meta-data.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;

		final List<IgawRewardItem> owed = new ArrayList<IgawRewardItem>();
		e_2 core = new e_2(context, new a_2());
		core.b("igaworks_hash_key", System.getProperty("hashKey"));
		core.d(System.getProperty("usn"));
		core.a(new IgawRewardItemEventListener() {
			public void onGetRewardInfo(boolean result, String message, IgawRewardItem[] rewardItems) {
				System.out.println("reward info: " + result + " " + message);
				for (IgawRewardItem item : rewardItems) {
					System.out.println("  " + item.getRewardKey() + " " + item.getName() + " x" + item.getQuantity());
					// Items are collected here so they can be given after the check, one request
					// at a time.
					owed.add(item);
				}
			}

			public void onDidGiveRewardItemResult(boolean result, String queryString, int quantity, String rewardKey) {
				System.out.println("given " + rewardKey + ": " + result + ", quantity " + quantity);
			}
		});
		core.a(true);
		core.b();
		answer(core);
		if (owed.isEmpty())
			System.out.println("no rewards owed");
		for (IgawRewardItem item : owed) {
			item.didGiveRewardItem();
			// Each give is awaited before the next, since answer() only joins the core's latest
			// request thread.
			answer(core);
		}
	}

	private static void answer(e_2 core) throws InterruptedException {
		// requestThread stays null when no request was started, so it is checked before joining.
		if (core.requestThread != null)
			core.requestThread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
