/*
 * Empty class with no fields or methods.
 */
package com.js.report.bean;

public class TabData {
}
