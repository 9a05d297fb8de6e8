/*
 * A read-only catalogue entry built by Init.ReadMap; the rewards array is kept as given. getReward
 * maps places 1 to 3 onto indexes 0 to 2, so any other place throws. openedBy is 0 for entries
 * without it.
 */
package com.belletra.jsbc.view2d.init2d;

/**
 * One map of the catalogue (assets/maps.json).
 */
public class MapInfo {
	private int id;
	private boolean gold;
	private int[] rewards;
	private int price;
	// for a gold race: the normal map whose ownership opens it
	private int openedBy;

	public MapInfo(int id, boolean gold, int[] rewards, int price, int openedBy) {
		this.id = id;
		this.gold = gold;
		this.rewards = rewards;
		this.price = price;
		this.openedBy = openedBy;
	}

	public int getId() {
		return id;
	}

	public boolean isGold() {
		return gold;
	}

	/** place 1-3 */
	public int getReward(int place) {
		return rewards[place - 1];
	}

	public int getPrice() {
		return price;
	}

	public int getOpenedBy() {
		return openedBy;
	}
}
