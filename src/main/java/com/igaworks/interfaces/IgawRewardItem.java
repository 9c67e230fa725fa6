/*
 * Gives a reward's key, display name and quantity to the game.
 */
package com.igaworks.interfaces;

/**
 * A reward owed to the player. didGiveRewardItem reports it given to the reward server.
 */
public interface IgawRewardItem {
	String getRewardKey();

	String getName();

	int getQuantity();

	void didGiveRewardItem();
}
