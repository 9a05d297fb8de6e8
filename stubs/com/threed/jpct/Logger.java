/*
 * Stand-in for the jPCT 3D engine's logger: prints each message with its level.
 */
package com.threed.jpct;

public final class Logger {

	private Logger() {
	}

	/**
	 * Prints every message whatever its level, as this stub keeps no log level, whereas jPCT's
	 * Logger has a settable log level that holds back messages below it.
	 */
	public static void log(final String message, final int level) {
		System.out.println("jPCT [" + level + "] " + message);
	}

}
