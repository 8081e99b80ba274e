/*
 * Shows the merchant's payment code card and can save it to the gallery. Either click fetches the
 * merchant info and redraws the code into imgQRCode. A save click also posts a delayed
 * viewSaveToImage on the shared handler. That method checks the storage permission, then captures
 * llEcQRCode as a bitmap and hands it to saveBitmap. saveBitmap writes it to a file, adds it to
 * the media store and shows a preview dialog. Permission results go through EasyPermissions, and
 * @AfterPermissionGranted reruns the capture once the user grants access.
 */
package com.elrazo.hz.hm.trade;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.MerInfoResponse;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EcQRCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    @Bind(R.id.img_qr_code)
    ImageView imgQRCode;
    @Bind(R.id.ll_ec_qr_code)
    LinearLayout llEcQRCode;
    /**
     * Holds the delayed save calls from loadQRCode, so onDestroy can drop any that have not yet
     * run.
     */
    private final Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ec_code_card;
    }


    @Override
    protected boolean hasBackButton() {
        return true;
    }


    @Override
    protected void initViews() {
        setToolbarTitle("码牌申请");

        // The animated finger image fills the view until a tap loads the real code.
        Glide
                .with(this)
                .load(R.raw.gif_finger)
                .crossFade()
                .into(imgQRCode);
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {

    }


    @Override
    protected void cancelNetwork(Context context) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // A save still waiting for its delay is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * A tap on the image only redraws the code. The save button redraws it and then saves the
     * card.
     */
    @OnClick({R.id.img_qr_code, R.id.bt_save_pic})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_qr_code:
                loadQRCode(false);
                break;
            case R.id.bt_save_pic:
                loadQRCode(true);
                break;
        }
    }

    private static final int REQUEST_STORAGE = 1002;

    /**
     * Captures the code card as a bitmap only when write permission is already held. Otherwise it
     * requests the permission under REQUEST_STORAGE, and runs again once it is granted.
     */
    @AfterPermissionGranted(REQUEST_STORAGE)
    final void viewSaveToImage() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Captures the whole card layout as it is drawn right now, so the new code must
            // already be in imgQRCode. This is why the save is delayed.
            Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(llEcQRCode);

            saveBitmap(bitmap);
        } else {
            EasyPermissions.requestPermissions(this, "保存图片需要读写权限", REQUEST_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        // The file name is fixed, so each save overwrites the previous file in the app pictures
        // folder.
        ImageUtils.save(bitmap, PathUtils.getExternalAppPicturesPath() + "hm_qrcode.png", Bitmap.CompressFormat.PNG);

        try {
            // Copies the saved file into the system image store. If the file is missing, the
            // exception is only printed, and the broadcast and dialog still follow.
            MediaStore.Images.Media.insertImage(getContentResolver(), PathUtils.getExternalAppPicturesPath() + "hm_qrcode.png", "hm_qrcode.png", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新  
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + PathUtils.getExternalAppPicturesPath())));

        // Previews the captured bitmap in a dialog. Tapping the image closes it.
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.drawablehelper_createfromview);
        QMUIDialog dialog = builder.create();
        ImageView imageView = dialog.findViewById(R.id.createFromViewDisplay);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    private void loadQRCode(boolean isSave) {
        // Posts an empty parameter map; the merchant is not passed here.
        NetData.newPost(this, "https://api.example/hmpay/user/queryMer", new HashMap<>(), new DataBack() {

            @Override
            public void onSuccess(String json) {
                MerInfoResponse response = GsonUtils.fromJson(json, MerInfoResponse.class);

                // The loop does not stop at the first match. Each entry whose service code is
                // YLEWM or YLEWM_TM and whose qrcode is not empty redraws the image, and with
                // isSave each one schedules its own save. Example: entries [YLEWM with an empty
                // qrcode, YLEWM_TM with a set qrcode] draw only the second. With no match, nothing
                // changes and nothing is saved.
                for (int i = 0; i < response.getMslist().size(); i++) {
                    if (("YLEWM".equals(response.getMslist().get(i).getService_code())
                            ||
                            "YLEWM_TM".equals(response.getMslist().get(i).getService_code()))
                            &&
                            !TextUtils.isEmpty(response.getMslist().get(i).getQrcode())) {
                        createQRCode(response.getMslist().get(i).getQrcode());
                        if (isSave) {
                            // The 1500 ms wait gives Glide time to put the new code into the view
                            // before the card is captured.
                            handler.postDelayed(() -> {
                                viewSaveToImage();
                            }, 1500);
                        }
                    }
                }

            }


            @Override
            public void onFailure(String code, String msg) {
                // Only the failure code is shown; msg is not used.
                ToastUtils.showShort(code);
            }
        });
    }


    final void createQRCode(String url) {
        // The code is drawn at 400 by 400 pixels with the icon_union_pay bitmap passed as its
        // logo.
        final int QR_WIDTH = 400, QR_HEIGHT = 400;

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_union_pay);

        Bitmap bitmap = CodeUtils.createImage(url, QR_WIDTH, QR_HEIGHT, logo);

        // The bitmap is turned into PNG bytes for Glide, and the finger animation shows while it
        // loads.
        Glide
                .with(this)
                .load(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG))
                .placeholder(R.raw.gif_finger)
                .into(imgQRCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Sends the user to the app settings when asking again would no longer show the system
            // prompt.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    /**
     * Nothing runs on either rationale answer; a denial then reaches onPermissionsDenied through
     * EasyPermissions.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {

    }


    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
