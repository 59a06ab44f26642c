package com.galsatix.property.common;

import db.Constants;

/** Addresses of the old app's servers, taken from the server the app is set to (db.Constants). */
public class ServerConfig {
    /** The HTTP service. */
    public static String SERVER_URL = Constants.HTTP_URL;
    /** Prefix of a stored image path that gives its download address. */
    public static String IMAGE_URL = Constants.FTP_PIC_URL;
    /** Prefix of task, report and staff photo paths. */
    public static String imageUrlPrefix = Constants.FTP_PIC_URL;
}
