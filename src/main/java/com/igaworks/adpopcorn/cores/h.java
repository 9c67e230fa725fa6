/*
 * Keeps Unity's cpsUrl and USN until the advertising ID arrives, then stores the ID in the core's
 * parameters and sends the Unity form of the reward-given request.
 */
package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** Reports a reward given from Unity once the advertising ID is known. */
class h implements DeviceIDManger.AdidCallback {

	private final e_2 core;
	private final String cpsUrl;
	private final String usn;

	h(e_2 core, String cpsUrl, String usn) {
		this.core = core;
		this.cpsUrl = cpsUrl;
		this.usn = usn;
	}

	public void onAdid(String adid) {
		core.d().a("adid", adid);
		e_2.sendCompleteClientRewardRequestForUnity(core, cpsUrl, usn, adid);
	}
}
