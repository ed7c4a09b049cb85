package com.ralvoro.port.x3a.lib;

public class Power {

	/**
	 * Sets the enabled state of a power line
	 * @param line Line to use
	 * @param enable true=Enabled, false=Disabled
	 * @return Native result code
	 */
	public native static int enable(int line, boolean enable);

	/**
	 * Gets the enabled state of a power line
	 * @param line Line to use
	 * @return Native result code
	 */
	public native static int getPower(int line);

	/**
	 * Gets the battery charge state
	 * @return Native result code
	 */
	public native static int getChargeState(int line);
	
	static {
		// Runs when the class is first used. Every native method here needs this library to load.
		System.loadLibrary("pda");
	}
}
