/*
 * Hand-held ID photo step, started from UploadIdCardActivity: the user picks one photo with the
 * Album picker, it is previewed in imgHandHeld, and the next button stays inert until a non-empty
 * path is held. Taps reach onClick, which drops rapid repeats and dispatches to selectImage or
 * nextStep. nextStep records the chosen path in CertifyUtils under "legalpic", then opens
 * IdentifySelActivity on devices with NFC and UploadMerInfoActivity on the rest.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.acct.IdentifySelActivity;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.elrazo.hz.hm.utils.ClickUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * 上传手持身份证
 */

public class UploadHandheldActivity extends BaseActivity {

    @Bind(R.id.img_hand_held)
    ImageView imgHandHeld;
    @Bind(R.id.bt_next_step)
    Button btNext;
    /**
     * Last result from the picker; passed back to the picker as its checked list on the next open.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Full-size path of the picked image; null until a pick completes, and the value nextStep
     * stores.
     */
    private String imgHandHeldPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_handheld;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("上传证件照");
        // Starts disabled; selectImage enables it once a photo path is known.
        btNext.setClickable(false);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.card_hand_held, R.id.bt_next_step})
    void onClick(View view) {
        // A tap that ClickUtils flags as too soon after the previous one is dropped before
        // dispatch.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.card_hand_held:
                selectImage();
                break;
            case R.id.bt_next_step:
                nextStep();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // Emptying the previous result means the picker opens with nothing pre-checked, so the
        // single allowed slot of selectCount(1) is free for a new photo.
        if (mAlbumFiles != null && mAlbumFiles.size() > 0) {
            mAlbumFiles.clear();
        }
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(Widget.newDarkBuilder(this).title("选择图片").build())
                .onResult(mAlbumFiles -> {
                    // The lambda parameter shadows the field, so the explicit this is what stores
                    // the new result.
                    this.mAlbumFiles = mAlbumFiles;
                    imgHandHeld.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The preview loads the thumbnail path and skips Glide's disk cache.
                    Glide.with(this)
                            .load(mAlbumFiles.get(0).getThumbPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .crossFade()
                            .into(imgHandHeld);
                    // The preview uses the thumbnail, but the full-size path is the one kept for
                    // nextStep.
                    imgHandHeldPath = mAlbumFiles.get(0).getPath();
                    // Button state follows the stored path: an empty path leaves it unclickable
                    // with the unclickable background, otherwise it is enabled with the clickable
                    // one.
                    if (TextUtils.isEmpty(imgHandHeldPath)) {
                        btNext.setClickable(false);
                        btNext.setBackgroundResource(R.drawable.bg_common_bt_unclickable);
                    } else {
                        btNext.setClickable(true);
                        btNext.setBackgroundResource(R.drawable.bg_common_bt_clickable);
                    }

                })
                .onCancel(s -> {

                })
                .start();
    }

    /**
     * 下一步
     */
    private void nextStep() {
        CertifyUtils.put("legalpic", imgHandHeldPath);
        // Devices reporting the NFC system feature go through IdentifySelActivity; others go
        // straight to UploadMerInfoActivity.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            startActivity(new Intent(this, IdentifySelActivity.class));
        } else {
            startActivity(new Intent(this, UploadMerInfoActivity.class));
        }
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void cancelNetwork(Context context) {

    }
}
