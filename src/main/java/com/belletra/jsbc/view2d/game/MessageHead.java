/*
 * Integer message codes for pausing the player's car and for the NIBIRU right, left and release
 * steering commands.
 */
package com.belletra.jsbc.view2d.game;

public class MessageHead 
{
	public static final int MSG_PAUSE_PLAYER_CAR=38700;
	//尼比降，向右开车
	public static final int MSG_NIBIRU_CTRL_PLAYER_CAR_RIGHT=38800;
	//尼比降，向左开车
	public static final int MSG_NIBIRU_CTRL_PLAYER_CAR_LEFT=38801;
	//尼比降，脱离重力传感器状态，使车子直行
	public static final int MSG_NIBIRU_CTRL_PLAYER_CAR_RELEASE=38802;
}
