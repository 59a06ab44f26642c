/*
 * FragmentPagerAdapter backed by a replaceable list of fragments. Item ids come from fragment
 * identity and positions from the list's indexOf. After setFragmentList, the pager therefore keeps
 * the fragments still in the list and drops the others.
 */
package com.js.report.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the task/report tab screens, one fragment each.
 */
public class BaseTaskFragmentAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mList = new ArrayList<>();

    public BaseTaskFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseTaskFragmentAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        mList = list;
    }

    public void setFragmentList(List<? extends Fragment> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<? extends Fragment> getmList() {
        return mList;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The identity hash ties the id to the fragment object rather than to its position, so a
        // new fragment at the same index gets a new id.
        return System.identityHashCode(mList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mList == null ? -1 : mList.indexOf(object);
        // POSITION_NONE tells the pager to remove a fragment that is no longer in the list.
        return index >= 0 ? index : POSITION_NONE;
    }
}
