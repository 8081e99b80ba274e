/*
 * Collects settlement bank details and submits them, together with everything already stored in
 * CertifyUtils, as the merchant application request. An area is chosen through the picker (stored
 * by onAreaSelect), then a branch bank is chosen on BranchBankListActivity using that area and the
 * bank name (stored in onActivityResult), and a card photo is picked through Album. An Rx stream
 * keeps the commit button enabled only while all five text views and the image path are non-empty.
 * commitInfo fills the shared parameter map and posts it; onSuccess either opens the result screen
 * directly or first records the returned merchant id locally and on the server.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.UploadListener;
import com.elrazo.hz.hm.data.bean.BranchBankBean;
import com.elrazo.hz.hm.data.response.CreateMerResultResponse;
import com.elrazo.hz.hm.utils.AccStateUtils;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.elrazo.hz.hm.widget.area_picker.AreaBean;
import com.elrazo.hz.hm.widget.area_picker.CustomAreaPicker;
import com.elrazo.hz.hm.widget.area_picker.CustomAreaPickerBuilder;
import com.elrazo.hz.hm.widget.area_picker.OnAreaChooseListener;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class ProcessUserBankInfoActivity extends BaseActivity implements OnAreaChooseListener, UploadListener {
    @Bind(R.id.et_bank_card_num)
    EditText etBankCardNum;
    @Bind(R.id.et_open_bank_name)
    EditText etOpenBankName;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_branch_bank_name)
    TextView tvBranchBankName;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.img_sett_bank_card)
    ImageView imgSettBankCard;
    @Bind(R.id.bt_commit_info)
    Button btCommit;

    /**
     * Full path of the chosen card photo; empty until selectImage returns, and it also gates the
     * commit button.
     */
    private String imgSettBankPath;

    private static final int REQUEST_BRANCH_BANK = 1000;

    /**
     * Latest result of the five-field check, kept so selectImage's callback can re-evaluate the
     * button without waiting for a text change.
     */
    private boolean isAll = false;

    /**
     * Set only from the branch list result; commitInfo reads its bank code, so a branch must be
     * chosen before committing.
     */
    private BranchBankBean selectBranchBankBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created here rather than at declaration, so onDestroy's clear relies on init having run.
        mDisposable = new CompositeDisposable();
    }

    @Override
    protected void initViews() {

        setToolbarTitle("资质认证");

        //装载一个条件，全部按钮点亮
        Observable.combineLatest(RxTextView.textChanges(etBankCardNum), RxTextView.textChanges(etOpenBankName), RxTextView.textChanges(tvArea),
                RxTextView.textChanges(tvBranchBankName), RxTextView.textChanges(etPhoneNum), new Function5<CharSequence,
                        CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    // textChanges emits each view's current text on subscribe, so combineLatest
                    // produces a first value at once and then one per edit in any field.
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, CharSequence charSequence5) {
                        // This flag is true when the card number is empty, hence the negation
                        // below; the result is true only when all five texts are non-empty.
                        boolean isBankCard = TextUtils.isEmpty(charSequence);
                        boolean isOpenBank = !TextUtils.isEmpty(charSequence2);
                        boolean isArea = !TextUtils.isEmpty(charSequence3);
                        boolean isBranchBank = !TextUtils.isEmpty(charSequence4);
                        boolean isPhone = !TextUtils.isEmpty((charSequence5));
                        return !isBankCard && isOpenBank && isArea && isBranchBank && isPhone;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Example: all five fields filled but no photo yet gives isAll true, yet the
                // button stays unclickable with the unclickable background until imgSettBankPath
                // is set.
                isAll = aBoolean;
                boolean isAllTemp = !TextUtils.isEmpty(imgSettBankPath) && isAll;
                btCommit.setClickable(isAllTemp);
                btCommit.setBackgroundResource(isAllTemp ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
            }
        });
    }

    @OnClick({R.id.rl_choose_open_city, R.id.rl_open_branch_bank, R.id.card_bank_card, R.id.bt_commit_info})
    void onClick(View view) {
        // One handler for all four bound click targets, dispatched on the clicked view's id.
        switch (view.getId()) {
            case R.id.rl_choose_open_city:
                // The keyboard is hidden first so it does not stay over the picker.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                showAreaPicker();
                break;
            case R.id.rl_open_branch_bank:
                //跳转 选择支行 页面
                chooseBranchBank();
                break;
            case R.id.card_bank_card:
                selectImage();
                break;
            case R.id.bt_commit_info:
                commitInfo();
                break;
        }
    }


    private void chooseBranchBank() {
        // Both checks run on trimmed text, so whitespace-only input counts as empty and stops
        // before the branch screen opens.
        if (TextUtils.isEmpty(etOpenBankName.getText().toString().trim())) {
            ToastUtils.showShort("请填写开户行");
            return;
        }

        if (TextUtils.isEmpty(tvArea.getText().toString().trim())) {
            ToastUtils.showShort("请选择开户城市");
            return;
        }

        // selectArea is non-null here because tvArea only gets text from onAreaSelect, which
        // stores the area first; its province and city codes plus the bank name are passed to the
        // branch list.
        Intent intent = new Intent(this, BranchBankListActivity.class);
        intent.putExtra("provCode", selectArea.getProvinceCode());
        intent.putExtra("cityCode", selectArea.getCityCode());
        intent.putExtra("bankName", etOpenBankName.getText().toString().trim());
        startActivityForResult(intent, REQUEST_BRANCH_BANK);
    }

    private boolean isGeneral;

    private void commitInfo() {

        String phoneNub = etPhoneNum.getText().toString().trim();
        // Only the length of the trimmed phone number is checked; for example, a 10-character
        // entry shows the format toast and nothing is submitted.
        if (phoneNub.length() != 11) {
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        }

        // Each put goes into the shared CertifyUtils map, so these values join whatever earlier
        // certification screens stored there and are sent as one request.
        CertifyUtils.put("acctid", etBankCardNum.getText().toString().trim());
        CertifyUtils.put("card_img", imgSettBankPath);
        CertifyUtils.put("contractdate", CertifyUtils.VALUE_CONTRACT_DATE);

        // Reads the bank code of the branch picked in onActivityResult; the commit button becomes
        // clickable only after tvBranchBankName has text, which the shown code sets only alongside
        // this field.
        CertifyUtils.put("cnapsno", selectBranchBankBean.getBank_code());
        CertifyUtils.put("acctname_tel", phoneNub);
        CertifyUtils.put("servicephone", CertifyUtils.VALUE_SERVICE_PHONE);
        CertifyUtils.put("contacttype", "1");

        // The same stored account number is sent both as the contact phone and as merchantid; an
        // absent key gives an empty string.
        SPUtils spUtils = SPUtils.getInstance("local_user_info");
        CertifyUtils.put("contactphone", spUtils.getString("account_num", ""));
        CertifyUtils.put("merchantid", spUtils.getString("account_num", ""));

        CertifyUtils.put("notifyurl", "https://cn.bing.com/search?q=%E7%99%BE%E5%BA%A6&PC=U316&FORM=CHROMN");

        // Three service entries are serialized as a JSON array of string maps; every rate is a
        // string, and the third entry carries two tiers of two rates each instead of a single
        // rate.
        List<Map<String, String>> mapWhole = new ArrayList<>();
        Map<String, String> mapWX = new HashMap<>();
        mapWX.put("service_code", "WX");
        mapWX.put("rate", "3.8");
        Map<String, String> mapZFB = new HashMap<>();
        mapZFB.put("service_code", "ZFB");
        mapZFB.put("rate", "3.8");
        Map<String, String> mapYLEWM_TM = new HashMap<>();
        mapYLEWM_TM.put("service_code", "YLEWM_TM");
        mapYLEWM_TM.put("daiji_ladder1_rate", "3.8");
        mapYLEWM_TM.put("jieji_ladder1_rate", "3.8");
        mapYLEWM_TM.put("daiji_ladder2_rate", "6.5");
        mapYLEWM_TM.put("jieji_ladder2_rate", "5.5");

        mapWhole.add(mapWX);
        mapWhole.add(mapZFB);
        mapWhole.add(mapYLEWM_TM);

        // merid is added only when the stored check status is "3" and a non-empty merchant id is
        // stored; otherwise no merid is put here.
        if ("3".equals(spUtils.getString("mer_check_sta")) && !TextUtils.isEmpty(spUtils.getString("mer_id"))){
            CertifyUtils.put("merid", spUtils.getString("mer_id"));
        }


        CertifyUtils.put("servicelist", GsonUtils.toJson(mapWhole));

        CertifyUtils.put("mer_type", "0");

        // Read from the launching intent; it chooses which image key list the post uses and which
        // one the loop below walks.
        isGeneral = getIntent().getBooleanExtra("isGeneral", false);

        CertifyUtils.put("limit_credit_pay", "0");

        showDialog("提交中");
        // The progress dialog shown just before is hidden by onSuccess or onFailure, which receive
        // this post's result because the activity is passed as the listener.
        NetData.newPostWithFile(this, "https://pay.example/api/mt/MchtJoin", CertifyUtils.getParams(), isGeneral, this);

        List<Object> imgTempList = new ArrayList<>();

        if (isGeneral) {
            for (int i = 0; i < NetData.merGeneralImgs.length; i++) {
                imgTempList.add(CertifyUtils.getParams().get(NetData.merGeneralImgs[i]));
            }
        } else {
            for (int i = 0; i < NetData.merSpecialImgs.length; i++) {
                imgTempList.add(CertifyUtils.getParams().get(NetData.merSpecialImgs[i]));
            }
        }
    }

    private CustomAreaPicker areaPicker;

    /**
     * 展示地区选择器:省、市、区(县)
     */
    private void showAreaPicker() {
        // The picker is built once and reused, so later opens keep the same instance with this
        // activity as its listener.
        if (areaPicker == null) {
            CustomAreaPickerBuilder builder = new CustomAreaPickerBuilder(this);
            builder.setAreaChooseListener(this);
            areaPicker = new CustomAreaPicker(builder);
        }
        areaPicker.show();
    }


    private ArrayList<AlbumFile> mAlbumFiles;


    /**
     * 选择图片
     */
    private void selectImage() {
        // The previous selection is cleared before it is passed as the checked list, so the album
        // opens with nothing pre-checked.
        if (mAlbumFiles != null && mAlbumFiles.size() > 0) {
            mAlbumFiles.clear();
        }

        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                ).onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                // Only the first result is used: its thumbnail is shown and its full path stored;
                // at most one image can be selected.
                mAlbumFiles = result;
                imgSettBankCard.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ProcessUserBankInfoActivity.this)
                        .load(mAlbumFiles.get(0).getThumbPath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .crossFade()
                        .into(imgSettBankCard);

                imgSettBankPath = mAlbumFiles.get(0).getPath();
                // The text fields have not changed, so the button is re-evaluated here from the
                // cached isAll; the path was just set, so isAll alone decides.
                btCommit.setClickable(isAll);
                btCommit.setBackgroundResource(isAll ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
            }
        }).onCancel(new Action<String>() {
            @Override
            public void onAction(@NonNull String result) {

            }
        }).start();
    }


    @Override
    public void onAreaSelect(AreaBean data) {
        // The area is stored before the text is set because setting tvArea triggers the button
        // check and chooseBranchBank later reads the codes.
        this.selectArea = data;
        tvArea.setText(selectArea.getTx());
    }

    private AreaBean selectArea;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, which leaves any earlier branch choice and its displayed
        // name in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BRANCH_BANK) { //选择支行成功
                selectBranchBankBean = (BranchBankBean) data.getSerializableExtra("branchBank");
                tvBranchBankName.setText(selectBranchBankBean.getBank_name());
            }
        }
    }

    @Override
    protected void cancelNetwork(Context context) {
        // Cancels requests tagged with this activity, the same object passed as the tag source to
        // NetData.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onSuccess(String data) {
        hideDialog();
        // The response is parsed before the branch, but its merid is used only when hasMerId()
        // reports false.
        CreateMerResultResponse createMerResultResponse = GsonUtils.fromJson(data, CreateMerResultResponse.class);
        if (AccStateUtils.hasMerId()) {
            SPUtils.getInstance("local_user_info").put("mer_check_sta", "2");
            startActivity(new Intent(this, CreateMerResultActivity.class));
        }else {
            updateMerBinding(createMerResultResponse.getMerid());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        hideDialog();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onProgress(long length, float progress) {

    }

    private void updateMerBinding(String merId) {
        SPUtils spUtils = SPUtils.getInstance("local_user_info");
        // The merchant id and status "2" are saved locally before the server call, so they remain
        // even if that call fails; the result screen opens only on its success.
        spUtils.put("mer_id", merId);
        spUtils.put("mer_check_sta", "2");
        Map<String, String> map = new HashMap<>();
        map.put("mer_id", merId);
        NetData.newPost(this, "https://pay.example/api/user/updateMerId", map, new DataBack() {
            @Override
            public void onSuccess(String result) {
                startActivity(new Intent(ProcessUserBankInfoActivity.this, CreateMerResultActivity.class));
            }

            @Override
            public void onFailure(String msg, String errorCode) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private CompositeDisposable mDisposable;

    /**
     * Compresses the listed image paths with Luban on the io scheduler into getPath(), skipping
     * files under 300 KB; the list elements must be Strings because of the unchecked cast.
     */
    private <T> void withRx(List<T> pathList) {
        mDisposable.add(
                Flowable.just(pathList)
                        .observeOn(Schedulers.io())
                        .map(new Function<List<T>, List<File>>() {
                            @SuppressWarnings(value = "unchecked")
                            @Override
                            public List<File> apply(List<T> list) throws Exception {
                                return Luban.with(ProcessUserBankInfoActivity.this).setTargetDir(getPath()).ignoreBy(300).load((List<String>) list).get();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("tt", throwable.getMessage());
                            }
                        })

                        // 压缩失败后 跳过
                        .onErrorResumeNext(Flowable.<List<File>>empty())
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> list) throws Exception {

                            }
                        })
        );
    }

    private String getPath() {
        // The same path is returned whether mkdirs creates the directory or it already exists.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_user_bank_info;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending compression streams so they do not deliver results after the
        // activity is gone.
        mDisposable.clear();
    }
}
