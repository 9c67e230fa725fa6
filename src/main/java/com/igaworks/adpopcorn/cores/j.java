/*
 * Fetches one URL off the main thread through the core's openStream and posts the whole body,
 * decoded as UTF-8, with the what code and the reward key to the core's handler. A null stream or
 * any exception is only logged at error level, so no message is posted and the core never hears of
 * the request.
 */
package com.igaworks.adpopcorn.cores;

import com.igaworks.adpopcorn.cores.common.k;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the reward server and posts its answer to the core's handler with what (2 reward check, 3
 * reward given).
 */
class j extends Thread {

	private final e_2 core;
	private final String url;
	private final int what;
	private final String rewardKey;

	/**
	 * Without a reward key, the posted array's second entry is null.
	 */
	j(e_2 core, String url, int what) {
		this(core, url, what, null);
	}

	j(e_2 core, String url, int what, String rewardKey) {
		this.core = core;
		this.url = url;
		this.what = what;
		this.rewardKey = rewardKey;
	}

	@Override
	public void run() {
		try (InputStream stream = e_2.openStream(core, new URL(url).openConnection())) {
			if (stream == null) {
				k.a(core.context, "IGAW_ADPOPCORN_CLIENT_REWARD", "no answer from " + url, 0);
				return;
			}
			String answer = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
			core.handler.obtainMessage(what, new String[] { answer, rewardKey }).sendToTarget();
		} catch (Exception e) {
			k.a(core.context, "IGAW_ADPOPCORN_CLIENT_REWARD", "no answer from " + url + " : " + e, 0);
		}
	}
}
