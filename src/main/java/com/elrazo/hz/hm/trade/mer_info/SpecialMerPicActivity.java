/*
 * Second page of the qualification form. The user picks five photos: the licence, the storefront,
 * the cashier desk and two interior shots. The next button becomes usable only when all five have
 * a path. Each card opens a single-image album picker through selectImage. Its result callback
 * shows the thumbnail in the slot, keeps the full path in that slot's field and rechecks all five
 * paths. nextStep writes the paths into CertifyUtils and opens ProcessUserBankInfoActivity flagged
 * as not general.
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

public class SpecialMerPicActivity extends BaseActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_mer_pic;
    }

    //营业执照或组织机构代码证
    @Bind(R.id.img_special_mer_license)
    ImageView imgMerLicense;
    //门头照
    @Bind(R.id.img_mer_mt)
    ImageView imgMerMt;
    //收银台
    @Bind(R.id.img_mer_cashier)
    ImageView imgMerCashier;
    //店内环境1
    @Bind(R.id.img_mer_store_one)
    ImageView imgMerStoreOne;
    //店内环境2
    @Bind(R.id.img_mer_store_two)
    ImageView imgMerStoreTwo;

    //下一步按钮
    @Bind(R.id.bt_next_step)
    Button btNext;
    /**
     * Full paths of the chosen originals, one per slot; each stays null until that slot's pick
     * returns, and every later pick replaces it.
     */
    private String imgMerLicensePath;
    private String imgMerMtPath;
    private String imgMerCashierPath;
    private String imgMerStoreOnePath;
    private String imgMerStoreTwoPath;
    private String imgMerHDPath;
    /**
     * Result list from the latest pick; it is handed back to the picker as its pre-checked list.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected void initData() {
        // Logs the whole parameter store as JSON, so the values carried over from the previous
        // page can be inspected.
        LogUtil.d(GsonUtils.toJson(CertifyUtils.getParams()));
    }

    @Override
    protected void initViews() {
        setToolbarTitle("资质认证");
        // The button starts disabled; only a pick result that completes all five paths turns it
        // on.
        btNext.setClickable(false);
    }

    @OnClick({R.id.card_special_mer_license, R.id.card_mer_mt, R.id.card_mer_cashier, R.id.card_mer_store_one,
            R.id.card_mer_store_two, R.id.bt_next_step})
    void onClick(View v) {
        // Card ids map to slot numbers 1 to 5: licence, storefront, cashier, interior one,
        // interior two. selectImage uses the same numbering.
        switch (v.getId()) {
            case R.id.card_special_mer_license:
                selectImage(1);
                break;
            case R.id.card_mer_mt:
                selectImage(2);
                break;
            case R.id.card_mer_cashier:
                selectImage(3);
                break;
            case R.id.card_mer_store_one:
                selectImage(4);
                break;
            case R.id.card_mer_store_two:
                selectImage(5);
                break;
            case R.id.bt_next_step:
                nextStep();
                break;
            default:
                break;
        }
    }

    /**
     * Paths are written as they stand; the button becomes clickable only once all five are
     * non-empty.
     */
    private void nextStep() {
        //营业执照或组织机构代码照片
        CertifyUtils.put("corpbuspic", imgMerLicensePath);
        //门头照
        CertifyUtils.put("storepic", imgMerMtPath);
        //收银台照
        CertifyUtils.put("cashierDeskPic", imgMerCashierPath);
        //环境照一
        CertifyUtils.put("envi_img1", imgMerStoreOnePath);
        //环境照二
        CertifyUtils.put("envi_img2", imgMerStoreTwoPath);
        Intent intent = new Intent(this, ProcessUserBankInfoActivity.class);
        // The extra marks this flow as not general for the bank-info screen.
        startActivity(intent.putExtra("isGeneral", false));
    }

    private void selectImage(int type) {
        // Clearing the list before opening means the picker starts with nothing pre-checked, so
        // each slot is picked fresh rather than inheriting another slot's choice.
        if (mAlbumFiles != null && mAlbumFiles.size() > 0) {
            mAlbumFiles.clear();
        }
        // multipleChoice with selectCount(1) caps the pick at one image, which is why the callback
        // reads only index 0; camera(true) also lets the user take a new photo. Cancelling does
        // nothing, so the slot keeps any earlier image.
        Album.image(this) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(Widget.newDarkBuilder(this).title("选择图片").build())
                .onResult(albumFiles -> {
                    mAlbumFiles = albumFiles;
                    if (type == 1) {
                        imgMerLicense.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The thumbnail is displayed with no disk caching, while the full path
                        // taken below is what gets submitted.
                        Glide.with(this)
                                .load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .crossFade()
                                .into(imgMerLicense);
                        imgMerLicensePath = mAlbumFiles.get(0).getPath();
                    } else if (type == 2) {
                        imgMerMt.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this)
                                .load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .crossFade()
                                .into(imgMerMt);
                        imgMerMtPath = mAlbumFiles.get(0).getPath();
                    } else if (type == 3) {
                        imgMerCashier.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this)
                                .load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .crossFade()
                                .into(imgMerCashier);
                        imgMerCashierPath = mAlbumFiles.get(0).getPath();
                    } else if (type == 4) {
                        imgMerStoreOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this)
                                .load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .crossFade()
                                .into(imgMerStoreOne);
                        imgMerStoreOnePath = mAlbumFiles.get(0).getPath();
                    } else if (type == 5) {
                        imgMerStoreTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this)
                                .load(mAlbumFiles.get(0).getThumbPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .crossFade()
                                .into(imgMerStoreTwo);
                        imgMerStoreTwoPath = mAlbumFiles.get(0).getPath();
                    }
                    // Rechecked after every pick, so the button turns on with the fifth filled
                    // slot; for example, with slots 1 to 4 set, picking slot 5 enables it.
                    if (!TextUtils.isEmpty(imgMerLicensePath) &&
                            !TextUtils.isEmpty(imgMerMtPath) &&
                            !TextUtils.isEmpty(imgMerCashierPath) &&
                            !TextUtils.isEmpty(imgMerStoreOnePath) &&
                            !TextUtils.isEmpty(imgMerStoreTwoPath)) {
                        //根据结果更改下一步按钮使用状态
                        btNext.setClickable(true);
                        btNext.setBackgroundResource(R.drawable.bg_common_bt_clickable);
                    } else {
                        btNext.setClickable(false);
                        btNext.setBackgroundResource(R.drawable.bg_common_bt_unclickable);
                    }

                })
                .onCancel(result -> {

                })
                .start();
    }

}
