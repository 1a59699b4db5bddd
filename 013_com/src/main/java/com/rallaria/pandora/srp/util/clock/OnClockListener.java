package com.rallaria.pandora.srp.util.clock;

public interface OnClockListener {
	/**
	 * invoked when the clock arrives
	 */
	boolean onClockArrived(Clock clock);
}
