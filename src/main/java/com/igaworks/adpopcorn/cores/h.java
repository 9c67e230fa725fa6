package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** Reports a reward given from Unity once the advertising ID is known. */
class h implements DeviceIDManger.AdidCallback {

	private final e_2 a;
	private final String b;
	private final String c;

	h(e_2 core, String cpsUrl, String usn) {
		a = core;
		b = cpsUrl;
		c = usn;
	}

	public void onAdid(String adid) {
		a.d().a("adid", adid);
		e_2.sendCompleteClientRewardRequestForUnity(a, b, c, adid);
	}
}
