/*
 * Enumerates the environments that Environment.CURRENTENVIR can be set to.
 */
package config;

public enum HttpConfig {


	PRODUCTION,

	RUN,

	DEBUG,

	DEBUG2,

    PATROL,

    ZHONGSHI,

	PERFORMANCE,


}
