/*
 * Fields start as empty strings rather than null and are publicly writable.
 */
package com.galsatix.propertymanagement.dispatchPerson;

/**
 * 单个汉字对应的Token
 * 汉字chName
 * 简拼simpleSpell
 * 全拼wholeSpell
 */
public class SortToken{
	public String simpleSpell = "";
	public String wholeSpell = "";
	public String chName = "";
}
