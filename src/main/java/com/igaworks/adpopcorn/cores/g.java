package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** Reports a reward given once the advertising ID is known. */
class g implements DeviceIDManger.AdidCallback {

	private final e_2 a;
	private final String b;

	g(e_2 core, String rewardKey) {
		a = core;
		b = rewardKey;
	}

	public void onAdid(String adid) {
		a.d().a("adid", adid);
		e_2.sendCompleteClientRewardRequest(a, b, adid);
	}
}
