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

	private final e_2 a;
	private final String b;
	private final int c;
	private final String d;

	j(e_2 core, String url, int what) {
		this(core, url, what, null);
	}

	j(e_2 core, String url, int what, String rewardKey) {
		a = core;
		b = url;
		c = what;
		d = rewardKey;
	}

	@Override
	public void run() {
		try (InputStream stream = e_2.openStream(a, new URL(b).openConnection())) {
			if (stream == null) {
				k.a(a.context, "IGAW_ADPOPCORN_CLIENT_REWARD", "no answer from " + b, 0);
				return;
			}
			String answer = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
			a.handler.obtainMessage(c, new String[] { answer, d }).sendToTarget();
		} catch (Exception e) {
			k.a(a.context, "IGAW_ADPOPCORN_CLIENT_REWARD", "no answer from " + b + " : " + e, 0);
		}
	}
}
