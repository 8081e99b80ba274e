/*
 * Feeds a caller-supplied list of fragments to a ViewPager: the page count is the list size and
 * page n is the nth fragment.
 */
package com.elrazo.hz.hm.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 交易&收入的页面
 */
public class TradePagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed, so later changes to the list alter what getItem returns.
     */
    private final List<Fragment> fragments;

    public TradePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
