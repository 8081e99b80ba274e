/*
 * Shows a swipeable run of guide images, then hands off to the login screen. initViews builds a
 * GuidePagerAdapter over imgRes with a callback, and the adapter attaches that callback only to
 * the last page. Tapping that page and tapping the skip label both start LoginActivity and finish
 * this activity, so back does not return here.
 */
package com.elrazo.hz.hm.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.acct.LoginActivity;
import com.elrazo.hz.hm.base.activity.BaseActivity;

/**
 * 引导页activity
 */

public class GuideActivity extends BaseActivity {

    @Bind(R.id.vp_guide)
    ViewPager mVp;

    /**
     * Pages appear in this order, and the last entry is the only page that reacts to taps.
     */
    private Integer[] imgRes = {
            R.mipmap.bg_guide_1,
            R.mipmap.bg_guide_2,
            R.mipmap.bg_guide_3,
            R.mipmap.bg_guide_4
    };

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        //暂时没有数据处理逻辑
    }

    @Override
    protected void initViews() {
        // The lambda is the OnGuidePageClickListener that the adapter calls on a tap on the last
        // page.
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, imgRes, () -> {
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            finish();
        });

        mVp.setAdapter(adapter);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @OnClick(R.id.tv_jump_over)
    void onClick() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    public static class GuidePagerAdapter extends PagerAdapter {

        private Context context;
        private Integer[] imgRes;
        private OnGuidePageClickListener onGuidePageClickListener;

        public GuidePagerAdapter(Context context, Integer[] imgRes, OnGuidePageClickListener onGuidePageClickListener) {
            this.context = context;
            this.imgRes = imgRes;
            this.onGuidePageClickListener = onGuidePageClickListener;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty array, so the pager shows no pages instead of failing;
            // otherwise one page per image, 4 here.
            return imgRes == null || imgRes.length == 0 ? 0 : imgRes.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(context).load(imgRes[position]).into(iv);
            container.addView(iv);

            // Only the final page gets a listener, position 3 when there are 4 images.
            if (position == getCount() - 1) {
                iv.setOnClickListener(view -> {
                    if (onGuidePageClickListener != null) {
                        onGuidePageClickListener.onClick();
                    }
                });
            }

            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The pager removes pages it discards and rebuilds them through instantiateItem, which
            // reloads the image.
            container.removeView((ImageView) object);
        }
    }

    public interface OnGuidePageClickListener {
        void onClick();
    }
}
