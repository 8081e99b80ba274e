/*
 * Collects the legal person's name, ID number and location, then moves on to ID card upload. A
 * combined text stream keeps the next button enabled only while all three fields are non-empty.
 * The location comes from an area picker whose onAreaSelect callback writes into tvLocation, and
 * that change feeds the same stream. On next, the name must be Chinese characters and the ID must
 * pass an 18-digit ID card check. The values are then stored in CertifyUtils and
 * UploadIdCardActivity starts.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.elrazo.hz.hm.widget.area_picker.AreaBean;
import com.elrazo.hz.hm.widget.area_picker.CustomAreaPicker;
import com.elrazo.hz.hm.widget.area_picker.CustomAreaPickerBuilder;
import com.elrazo.hz.hm.widget.area_picker.OnAreaChooseListener;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class ProcessIdentifyActivity extends BaseActivity implements OnAreaChooseListener {

    @Bind(R.id.et_fill_person_info_name)
    EditText etName;
    @Bind(R.id.et_fill_person_info_id)
    EditText etIdNum;
    @Bind(R.id.tv_fill_person_info_location)
    TextView tvLocation;
    @Bind(R.id.bt_fill_person_info_next_step)
    Button btNextStep;

    /**
     * Created on the first location tap and reused afterwards, so the picker keeps its listener.
     */
    private CustomAreaPicker areaPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_identify;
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

        // combineLatest emits only after all three sources have emitted once. textChanges emits
        // the current text on subscribe, so the button state is set right away and again on every
        // edit.
        Observable.combineLatest(RxTextView.textChanges(etName), RxTextView.textChanges(etIdNum), RxTextView.textChanges(tvLocation), (s, s2, s3) -> {
            boolean nameEt = TextUtils.isEmpty(s);
            boolean idEt = TextUtils.isEmpty(s2);
            boolean locateTv = TextUtils.isEmpty(s3);
            return !nameEt && !idEt && !locateTv;
        }).subscribe(result -> {
            // The drawable and the clickable flag are updated together, so the button looks
            // enabled exactly when it responds.
            btNextStep.setBackgroundResource(result ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
            btNextStep.setClickable(result);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @OnClick({R.id.rl_choose_location, R.id.bt_fill_person_info_next_step})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_fill_person_info_next_step:
                nextStep();
                break;
            case R.id.rl_choose_location:
                // Hides the soft keyboard first so it does not cover the picker.
                if (KeyboardUtils.isSoftInputVisible(this))
                    KeyboardUtils.hideSoftInput(this);
                showAreaPicker();
                break;
        }
    }

    private void nextStep() {

        // Text is trimmed before checking, so surrounding spaces don't make a valid entry fail.
        String MerName = etName.getText().toString().trim();
        String MerId = etIdNum.getText().toString().trim();


        // A name containing Latin letters or digits fails here, shows a toast, and stops before
        // anything is stored.
        if (!RegexUtils.isZh(MerName)) {
            ToastUtils.showShort(R.string.input_correct_name);
            return;
        }
        // The ID number must match the 18-character ID card format, otherwise a toast is shown and
        // the method returns.
        if (!RegexUtils.isIDCard18(MerId)) {
            ToastUtils.showShort(R.string.input_correct_id_card_num);
            return;
        }
        // The same name is stored as both the legal name and the account name, and the ID number
        // is likewise stored twice.
        CertifyUtils.put("legal",MerName);
        CertifyUtils.put("acctname",MerName);
        // The ID type and expiry are fixed constants, not taken from the form.
        CertifyUtils.put("legalidtype","01");
        CertifyUtils.put("legalidexpire","20280101");
        CertifyUtils.put("legalidno",MerId);
        CertifyUtils.put("acctname_id",MerId);

        Intent intent = new Intent(this, UploadIdCardActivity.class);
        startActivity(intent);
    }

    private void showAreaPicker() {
        if (areaPicker == null) {
            CustomAreaPickerBuilder builder = new CustomAreaPickerBuilder(this);
            builder.setAreaChooseListener(this);
            areaPicker = new CustomAreaPicker(builder);
        }
        areaPicker.show();
    }

    @Override
    public void onAreaSelect(AreaBean areaBean) {
        // Setting the text fires the tvLocation change stream, which re-evaluates whether the next
        // button is enabled.
        tvLocation.setText(areaBean.getTx());
    }
}
