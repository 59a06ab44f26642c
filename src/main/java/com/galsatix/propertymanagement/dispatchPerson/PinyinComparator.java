/*
 * Orders SortModel items by their sort letters.
 */
package com.galsatix.propertymanagement.dispatchPerson;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {
	/**
	 * 比较两个SortModel对象的SortLetters大小关系
	 */
	@Override
	public int compare(SortModel model1, SortModel model2) {
		// Code-unit comparison puts uppercase ASCII letters before lowercase ones.
		return model1.getSortLetters().compareTo(model2.getSortLetters());
	}
}
