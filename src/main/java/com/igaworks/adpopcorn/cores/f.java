package com.igaworks.adpopcorn.cores;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a server answer ({answer, rewardKey}) to the core: what 2 is a reward check, 3 a reward given.
 */
class f extends Handler {

	private final e_2 a;

	f(e_2 core, Looper looper) {
		super(looper);
		a = core;
	}

	@Override
	public void handleMessage(Message msg) {
		String[] answer = (String[]) msg.obj;
		if (msg.what == 2)
			a.a(answer[0], a.context);
		else if (msg.what == 3)
			a.a(answer[0], answer[1], a.context);
	}
}
