package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** Runs the reward check once the advertising ID is known. */
class i implements DeviceIDManger.AdidCallback {

	private final e_2 a;

	i(e_2 core) {
		a = core;
	}

	public void onAdid(String adid) {
		a.d().a("adid", adid);
		e_2.requestRewardInfo(a, adid);
	}
}
