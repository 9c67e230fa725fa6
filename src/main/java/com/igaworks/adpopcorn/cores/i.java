/*
 * Stores the advertising ID in the core's parameters once it arrives, then starts the reward check
 * with it.
 */
package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** Runs the reward check once the advertising ID is known. */
class i implements DeviceIDManger.AdidCallback {

	private final e_2 core;

	i(e_2 core) {
		this.core = core;
	}

	public void onAdid(String adid) {
		core.d().a("adid", adid);
		e_2.requestRewardInfo(core, adid);
	}
}
