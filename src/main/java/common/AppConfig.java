/*
 * Keeps the login server settings as public, non-final static strings: three preset groups, plus a
 * current group that starts as a copy of the PRODUCTION values.
 */
package common;

/**
 * Server settings of the old (LPDT / XMPP) login. LoginActivity's hidden server selector copies
 * one of the preset groups into the current values. Every preset points at the local server
 * stand-in.
 */
public class AppConfig {

    public static String LPDT_SERVER_URL_TEST = "http://127.0.0.1:18765";
    public static String LPDT_APP_KEY_TEST = "jwg-test";
    public static String LPDT_APP_SECRET_TEST = "jwg-test-secret";
    public static String XMPP_SERVER_TEST = "127.0.0.1";
    /**
     * Ports are strings because XMPPRequest passes them straight to Properties.setProperty.
     */
    public static String XMPP_SERVER_PORT_TEST = "5222";
    public static String XMPP_SERVER_BROADCAST_TEST = "broadcast.127.0.0.1";

    /**
     * The STAG group has only the three LPDT values and no XMPP entries.
     */
    public static String LPDT_SERVER_URL_STAG = "http://127.0.0.1:18765";
    public static String LPDT_APP_KEY_STAG = "jwg-stag";
    public static String LPDT_APP_SECRET_STAG = "jwg-stag-secret";

    public static String LPDT_SERVER_URL_PRODUCTION = "http://127.0.0.1:18765";
    public static String LPDT_APP_KEY_PRODUCTION = "jwg";
    public static String LPDT_APP_SECRET_PRODUCTION = "jwg-secret";
    public static String XMPP_SERVER_PRODUCTION = "127.0.0.1";
    public static String XMPP_SERVER_PORT_PRODUCTION = "5222";
    public static String XMPP_SERVER_BROADCAST_PRODUCTION = "broadcast.127.0.0.1";

    /**
     * Reassigning these later reaches XMPPRequest only before its first request, because it builds
     * its endpoint from XMPP_SERVER and XMPP_SERVER_PORT once and caches it.
     */
    public static String LPDT_SERVER_URL = LPDT_SERVER_URL_PRODUCTION;
    public static String LPDT_APP_KEY = LPDT_APP_KEY_PRODUCTION;
    public static String LPDT_APP_SECRET = LPDT_APP_SECRET_PRODUCTION;
    public static String XMPP_SERVER = XMPP_SERVER_PRODUCTION;
    public static String XMPP_SERVER_PORT = XMPP_SERVER_PORT_PRODUCTION;
    public static String XMPP_SERVER_BROADCAST = XMPP_SERVER_BROADCAST_PRODUCTION;
}
