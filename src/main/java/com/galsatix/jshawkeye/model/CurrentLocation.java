/*
 * Static fields cache one last-known position and its time for the whole process.
 */
package com.galsatix.jshawkeye.model;

/**
 * 当前位置缓冲
 */

public class CurrentLocation {
    public static double longitude;
    public static double latitude;
    public static long locTime;
}
