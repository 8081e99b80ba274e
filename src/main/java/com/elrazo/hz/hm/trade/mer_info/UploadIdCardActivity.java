/*
 * ID card photo step that leads to UploadHandheldActivity: the user picks a front and a back
 * photo, each through its own card tap. onClick drops rapid repeats and calls selectImage with 0
 * for the front or 1 for the back, and that index decides which preview and which path field the
 * picker result fills. The next button is enabled only once both paths are non-empty; nextStep
 * then writes them to CertifyUtils as "legalidpicfront" and "legalidpicback" and opens
 * UploadHandheldActivity.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Context;
import android.content.Intent;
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
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.elrazo.hz.hm.utils.ClickUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * 上传身份证
 */

public class UploadIdCardActivity extends BaseActivity {

    @Bind(R.id.img_card_font)
    ImageView imgCardF;
    @Bind(R.id.img_card_back)
    ImageView imgCardB;
    @Bind(R.id.bt_upload_id_card_next)
    Button btNext;
    /**
     * One result list shared by both sides; it holds whichever side was picked last.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Full-size path of the front photo; null until the front is picked.
     */
    private String frontImgPath;
    /**
     * Full-size path of the back photo; null until the back is picked.
     */
    private String backImgPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_upload_id_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("上传证件照");
        // Disabled until both sides have a path.
        btNext.setClickable(false);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.card_front, R.id.card_back, R.id.bt_upload_id_card_next})
    void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.card_front:
                // Index 0 means front; selectImage treats any other value as back.
                selectImage(0);
                break;
            case R.id.card_back:
                selectImage(1);
                break;
            case R.id.bt_upload_id_card_next:
                nextStep();
                break;
        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        CertifyUtils.put("legalidpicfront", frontImgPath);
        CertifyUtils.put("legalidpicback", backImgPath);
        startActivity(new Intent(this, UploadHandheldActivity.class));
    }

    /**
     * 选择图片
     */
    private void selectImage(int index) {
        // Clearing keeps the other side's photo from showing as checked when this side's picker
        // opens.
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
                    this.mAlbumFiles = mAlbumFiles;
                    // The captured index routes the result: 0 fills imgCardF and frontImgPath,
                    // anything else fills imgCardB and backImgPath.
                    if (index == 0) {
                        imgCardF.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this)
                                .load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .crossFade()
                                .into(imgCardF);
                        // The preview shows the thumbnail, while the full-size path is kept for
                        // nextStep.
                        frontImgPath = mAlbumFiles.get(0).getPath();
                    } else {
                        imgCardB.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this)
                                .load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .crossFade()
                                .into(imgCardB);
                        backImgPath = mAlbumFiles.get(0).getPath();
                    }

                    // Both paths are checked after every pick: picking only the front leaves
                    // backImgPath null, TextUtils.isEmpty(null) is true, so the button stays
                    // disabled until the back is picked too.
                    if (TextUtils.isEmpty(frontImgPath) || TextUtils.isEmpty(backImgPath)) {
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

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void cancelNetwork(Context context) {

    }
}
