/*
 * Builds a fragment for a function number and finds a previously built one by the same tag.
 * createFragment chooses the fragment type from fixed codes and stamps the code on it with
 * setFunNoTag, and getFrament later matches that tag in a cached list.
 */
package com.galsatix.propertymanagement.fragment;

import android.content.Context;

import java.util.List;

import ui.BaseFragment;

import log.L;
import util.StringUtils;

public class FragmentFactory {

	public static BaseFragment createFragment(Context context, String funNo) {
		BaseFragment fragment;
		L.d("hhh", "**createFragment" + funNo);

		if (StringUtils.isEquals("jfw3kj0002", funNo)) {
            fragment = WorkFragment.newInstance();
        }
        else if (StringUtils.isEquals("jfw3kj0003", funNo)) {
            fragment = new AppCenterFragment();
        } else if (StringUtils.isEquals("jfw3kj0005", funNo)) {
            fragment = new ServerCenterFragment();
        }
        else if (StringUtils.isEquals("jfw3kj0004", funNo)) {
            // This code and the final else both give AgiletraderFragment, so an unmatched code
            // still gets one.
            fragment = new AgiletraderFragment();
        } else if (StringUtils.isEquals("jfw3cc-app0027", funNo)) {
            fragment = new SentryboxFragment();
        } else if (StringUtils.isEquals("jfw3cc-app0029", funNo)) {
            fragment = new YunDeskFragment();
        } else if (StringUtils.isEquals("jfw3cc-app0028", funNo)) {
            fragment = new PatrolPostFragment();
        }
		else {
            fragment = new AgiletraderFragment();
        }
		// Stamping the tag here is what lets getFrament locate this instance later.
		fragment.setFunNoTag(funNo);
		return fragment;
	}

	/**
	 * 按标示获取fragment
	 * @param fragmentList fragment缓存数组
	 * @param funNo 标示
	 * @return 对应的fragment，没有则为null
	 */
	public static BaseFragment getFrament(List<BaseFragment> fragmentList,String funNo) {
		BaseFragment fragment;
		// Returns the first match, so with duplicate tags the earlier entry wins.
		for (int i = 0; i < fragmentList.size(); i++) {
			if(StringUtils.isEquals(fragmentList.get(i).getFunNoTag(), funNo)){
				fragment=fragmentList.get(i);
				return fragment;
			}
		}
		return null;
	}
}
