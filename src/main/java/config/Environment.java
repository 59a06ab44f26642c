/*
 * Holds run environment labels, a DEBUG flag fixed at false, and the current HttpConfig choice.
 */
package config;

public class Environment {
	public static final String ZHONGSHI = "ZHONGSHI";
	public static final boolean DEBUG = false;
	public static final String DEBUGEVR= "DEBUG";
	public static final String DEBUGEVRTWO= "DEBUGEVRTWO";
	public static final String RUN = "RUN";
	public static final String PRODUCTION = "PRODUCTION";
	public static final String PERFORMANCE = "PERFORMANCE";
	public static final String PATROL = "PATROL";

	/**
	 * Not final, so code can switch it at run time; it starts as PRODUCTION.
	 */
	public static HttpConfig CURRENTENVIR = HttpConfig.PRODUCTION;

}
