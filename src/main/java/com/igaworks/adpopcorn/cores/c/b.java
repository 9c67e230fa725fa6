/*
 * Carries one parsed reward from the reward-check answer and holds the core that parsed it, so
 * didGiveRewardItem passes its reward key back to that core's b(String) to report the reward
 * given.
 */
package com.igaworks.adpopcorn.cores.c;

import com.igaworks.adpopcorn.cores.e_2;
import com.igaworks.interfaces.IgawRewardItem;

/**
 * A reward from the reward-check answer; giving it reports to the core that made it.
 */
class b implements IgawRewardItem {

	private final e_2 core;
	private final String rewardKey;
	private final String name;
	private final int quantity;

	b(e_2 core, String rewardKey, String name, int quantity) {
		this.core = core;
		this.rewardKey = rewardKey;
		this.name = name;
		this.quantity = quantity;
	}

	public String getRewardKey() {
		return rewardKey;
	}

	public String getName() {
		return name;
	}

	public int getQuantity() {
		return quantity;
	}

	public void didGiveRewardItem() {
		core.b(rewardKey);
	}
}
