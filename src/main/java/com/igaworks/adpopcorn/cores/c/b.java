package com.igaworks.adpopcorn.cores.c;

import com.igaworks.adpopcorn.cores.e_2;
import com.igaworks.interfaces.IgawRewardItem;

/**
 * A reward from the reward-check answer; giving it reports to the core that made it.
 */
class b implements IgawRewardItem {

	private final e_2 a;
	private final String b;
	private final String c;
	private final int d;

	b(e_2 core, String rewardKey, String name, int quantity) {
		a = core;
		b = rewardKey;
		c = name;
		d = quantity;
	}

	public String getRewardKey() {
		return b;
	}

	public String getName() {
		return c;
	}

	public int getQuantity() {
		return d;
	}

	public void didGiveRewardItem() {
		a.b(b);
	}
}
