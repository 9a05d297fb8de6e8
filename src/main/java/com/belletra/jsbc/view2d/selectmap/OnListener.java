/*
 * Called only by CoverFlow, and only after a listener has been set.
 */
package com.belletra.jsbc.view2d.selectmap;

/**
 * Touch state of the carousel: 2 while a finger is down, 1 when it lifts.
 */
public interface OnListener {
	void setOnMonitor(int iret);
}
