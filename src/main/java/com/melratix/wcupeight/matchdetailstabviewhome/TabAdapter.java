/*
 * Keeps fragments and their tab titles in two lists that addFragment fills in step, so one index
 * gives both the page and its title.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tabbed screen, in the order they are added, each with its tab title.
 */
public class TabAdapter extends FragmentPagerAdapter {
    /**
     * The same index in this list and the titles list belongs to the same page, and only
     * addFragment writes to either.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * Pages added after the adapter is given to a ViewPager appear only after
     * notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @Override
    public int getCount() {
        // The title list is not checked, because addFragment keeps both lists the same length.
        return mFragmentList.size();
    }
}
