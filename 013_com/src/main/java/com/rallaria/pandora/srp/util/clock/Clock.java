package com.rallaria.pandora.srp.util.clock;

/**
 * Base for timers, holding an id, an interval in milliseconds (default 10 s) and a listener.
 * Subclasses implement scheduling and cancel.
 */
public abstract class Clock {
	private long interval = 10 * 1000;
	private int clockId = -1;
	private OnClockListener listener;
	
	/**
	 * 
	 * @param clockId its only id
	 * @param interval timer's interval
	 * @param clockListener time callback
	 */
	protected Clock(int clockId, long interval, OnClockListener clockListener) {
		// The id and listener are set only here. The interval can change later through
		// setInterval.
		setInterval(interval);
		setClockId(clockId);
		setListener(clockListener);
	}

	/**
	 * get timer's interval
	 */
	public long getInterval() {
		return interval;
	}
	
	/**
	 * set timer's interval
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}
	
	public abstract void cancel();

	/**
	 * get its only id
	 */
	public int getClockId() {
		return clockId;
	}

	private void setClockId(int clockId) {
		this.clockId = clockId;
	}

	/**
	 * get timer's callback
	 */
	public OnClockListener getListener() {
		return listener;
	}

	/**
	 * set its callback
	 */
	private void setListener(OnClockListener listener) {
		this.listener = listener;
	}

}
