/*
 * Two-tab page that pairs a CommonTabLayout with a ViewPager holding a trade list fragment and an
 * income fragment. Tapping a tab moves the pager through onTabSelect, and swiping a page moves the
 * tab through onPageSelected, so the two stay in step. Both rely on tab index equalling page
 * index: 0 for 交易 and 1 for 收入.
 */
package com.elrazo.hz.hm.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.fragment.BaseFragment;
import com.elrazo.hz.hm.trade.IncomeFragment;
import com.elrazo.hz.hm.trade.TradeChildFragment;

import java.util.ArrayList;

/**
 * 交易&收入
 */

public class TradeFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * The order sets the tab indices and must match the order in which the fragments are added in
     * initViews.
     */
    private String[] mTitles = {"交易", "收入"};


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Bind(R.id.list_commonTabLayout)
    CommonTabLayout commonTabLayout;
    @Bind(R.id.list_vp)
    ViewPager mVp;

    @Override
    public void initViews(View view) {

        // initTab refills the field list, so a recreated view gets the same two tabs. It must run
        // before setTabData.
        initTab();
        commonTabLayout.setTabData(mTabEntities);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TradeChildFragment.newInstance());
        fragments.add(IncomeFragment.newInstance());
        // getChildFragmentManager makes the pages children of this fragment, so their lifecycle
        // follows this fragment rather than the host activity.
        TradePagerAdapter adapter = new TradePagerAdapter(getChildFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        mVp.addOnPageChangeListener(this);
        commonTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_trade;
    }


    private void initTab() {
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
    }

    public static Fragment newInstance() {
        return new TradeFragment();
    }


    @Override
    public void onTabSelect(int position) {
        // A tab index maps directly to a page index, e.g. tapping 收入 (tab 1) shows IncomeFragment
        // (page 1).
        mVp.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight on the swiped-to page; the page position is used as the tab
        // index unchanged.
        commonTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
