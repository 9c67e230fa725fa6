/*
 * Keeps the given reward's key until the advertising ID arrives, then stores that ID in the core's
 * parameters and sends the reward-given request with it.
 */
package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** Reports a reward given once the advertising ID is known. */
class g implements DeviceIDManger.AdidCallback {

	private final e_2 core;
	private final String rewardKey;

	g(e_2 core, String rewardKey) {
		this.core = core;
		this.rewardKey = rewardKey;
	}

	public void onAdid(String adid) {
		core.d().a("adid", adid);
		e_2.sendCompleteClientRewardRequest(core, rewardKey, adid);
	}
}
