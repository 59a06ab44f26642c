package com.galsatix.jshawkeye.model;

/**
 * An entry of TrackApplication's item list; the list is only kept and cleared.
 */
public class ItemInfo {
}
