/*
 * Collects four merchant photos for a certification flow and passes their file paths on to the
 * next step. Tapping one of four cards opens a one-image album picker tagged with slot index 1 to
 * 4. The picker result shows a thumbnail in that slot's ImageView and stores the full file path.
 * After every pick the next button is enabled only if all four paths are non-empty. Pressing it
 * writes the paths into CertifyUtils and opens ProcessUserBankInfoActivity.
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

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.LogUtil;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

public class GeneralMerPicActivity extends BaseActivity {

    @Bind(R.id.img_mer_mt)
    ImageView imgMerMt;
    @Bind(R.id.img_mer_cashier)
    ImageView imgMerCashier;
    @Bind(R.id.img_mer_store_one)
    ImageView imgMerStoreOne;
    @Bind(R.id.img_mer_store_two)
    ImageView imgMerStoreTwo;
    @Bind(R.id.bt_next_step)
    Button btNext;

    /**
     * Holds the latest picker result and is passed back to the picker as its pre-checked list.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * These four paths stay null until their slot is picked. They decide whether the next button
     * is enabled and are the values nextStep stores.
     */
    private String imgMerMtPath;
    private String imgMerCashierPath;
    private String imgMerStoreOnePath;
    private String imgMerStoreTwoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_mer_pic;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("资质认证");
        // The button starts non-clickable. Its drawable is only switched once a picker result
        // arrives.
        btNext.setClickable(false);
    }

    @Override
    protected void initData() {
        // Logs the certification parameters collected by earlier steps as JSON.
        LogUtil.d(GsonUtils.toJson(CertifyUtils.getParams()));
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @OnClick({R.id.card_mer_mt, R.id.card_mer_cashier, R.id.card_mer_store_one, R.id.card_mer_store_two, R.id.bt_next_step})
    void onClick(View view) {
        // Each card maps to the slot index that the picker callback uses. For example,
        // card_mer_store_one passes 3, so the result fills imgMerStoreOne and imgMerStoreOnePath.
        switch (view.getId()) {
            case R.id.card_mer_mt:
                selectImage(1);
                break;
            case R.id.card_mer_cashier:
                selectImage(2);
                break;
            case R.id.card_mer_store_one:
                selectImage(3);
                break;
            case R.id.card_mer_store_two:
                selectImage(4);
                break;
            case R.id.bt_next_step:
                nextStep();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectImage(int index) {
        // Clears the previous selection so the picker opens with nothing checked. Each slot is
        // chosen on its own instead of carrying over the last slot's image.
        if (mAlbumFiles != null && mAlbumFiles.size() > 0)
            mAlbumFiles.clear();
        // multipleChoice combined with selectCount(1) lets at most one image be picked, from the
        // album or the camera.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                )
                .onResult(result -> {
                    // The callback reads element 0, so it relies on the result holding at least
                    // one file.
                    this.mAlbumFiles = result;
                    if (index == 1) {
                        imgMerMt.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The thumbnail is shown with disk caching turned off, while the full
                        // path, not the thumbnail path, is what gets stored.
                        Glide.with(this).load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().into(imgMerMt);
                        imgMerMtPath = mAlbumFiles.get(0).getPath();
                    } else if (index == 2) {
                        imgMerCashier.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().into(imgMerCashier);
                        imgMerCashierPath = mAlbumFiles.get(0).getPath();
                    } else if (index == 3) {
                        imgMerStoreOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().into(imgMerStoreOne);
                        imgMerStoreOnePath = mAlbumFiles.get(0).getPath();
                    } else if (index == 4) {
                        imgMerStoreTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().into(imgMerStoreTwo);
                        imgMerStoreTwoPath = mAlbumFiles.get(0).getPath();
                    }

                    // This check runs after every pick, so the button turns on only when the
                    // fourth distinct slot is filled.
                    if (!TextUtils.isEmpty(imgMerMtPath) && !TextUtils.isEmpty(imgMerCashierPath) &&
                            !TextUtils.isEmpty(imgMerStoreOnePath) && !TextUtils.isEmpty(imgMerStoreTwoPath)) {
                        btNext.setClickable(true);
                        btNext.setBackgroundResource(R.drawable.bg_common_bt_clickable);
                    } else {
                        btNext.setClickable(false);
                        btNext.setBackgroundResource(R.drawable.bg_common_bt_unclickable);
                    }

                })
                .onCancel(rs -> {
                })
                .start();
    }

    private void nextStep() {
        // Each path is stored under its own key, in slot order 1 to 4, for later steps of the flow
        // to read.
        CertifyUtils.put("storepic", imgMerMtPath);
        CertifyUtils.put("cashierDeskPic", imgMerCashierPath);
        CertifyUtils.put("envi_img1", imgMerStoreOnePath);
        CertifyUtils.put("envi_img2", imgMerStoreTwoPath);
        // The isGeneral flag is set to true for the bank info screen.
        Intent intent = new Intent(this, ProcessUserBankInfoActivity.class)
                .putExtra("isGeneral", true);
        startActivity(intent);
    }
}
