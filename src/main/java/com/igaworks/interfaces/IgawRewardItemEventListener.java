/*
 * Receives the reward check's owed items, then the result of each reward-given report.
 */
package com.igaworks.interfaces;

public interface IgawRewardItemEventListener {
	void onGetRewardInfo(boolean result, String message, IgawRewardItem[] rewardItems);

	void onDidGiveRewardItemResult(boolean result, String queryString, int quantity, String rewardKey);
}
