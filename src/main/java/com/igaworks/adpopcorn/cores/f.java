/*
 * Hands server answers to the core on the given looper rather than on the request thread, and
 * drops any other what value.
 */
package com.igaworks.adpopcorn.cores;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a server answer ({answer, rewardKey}) to the core: what 2 is a reward check, 3 a reward given.
 */
class f extends Handler {

	private final e_2 core;

	f(e_2 core, Looper looper) {
		super(looper);
		this.core = core;
	}

	@Override
	public void handleMessage(Message msg) {
		// Assumes obj is the {answer, rewardKey} array that j posts.
		String[] answer = (String[]) msg.obj;
		if (msg.what == 2)
			core.a(answer[0], core.context);
		else if (msg.what == 3)
			core.a(answer[0], answer[1], core.context);
	}
}
