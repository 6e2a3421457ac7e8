/*
 * Serves the given fragments as pages, the page index selecting the fragment from the list.
 */
package com.pelvonor.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, one page each.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when the FragmentManager does not already hold the
        // page's fragment, so the list must keep the same fragment at each index.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
