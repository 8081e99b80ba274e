/*
 * Collects the first page of a merchant qualification form: licence type, licence number, a
 * validity date or a long-term flag, store name, area, business scope and address. initViews
 * combines the eight inputs into one stream that enables the next button only when all of them are
 * filled. Area, scope and date come from lazily built picker dialogs. Their callbacks store the
 * chosen bean and echo its text into a view, and that text change feeds the stream. nextStep then
 * writes the values under fixed keys into CertifyUtils and opens SpecialMerPicActivity, which adds
 * to the same store.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.fragment.BaseFragment;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.elrazo.hz.hm.utils.ClickUtils;
import com.elrazo.hz.hm.widget.area_picker.AreaBean;
import com.elrazo.hz.hm.widget.area_picker.CustomAreaPicker;
import com.elrazo.hz.hm.widget.area_picker.CustomAreaPickerBuilder;
import com.elrazo.hz.hm.widget.area_picker.OnAreaChooseListener;
import com.elrazo.hz.hm.widget.bus_scop_picker.BusScopeBean;
import com.elrazo.hz.hm.widget.bus_scop_picker.CustomScopePicker;
import com.elrazo.hz.hm.widget.bus_scop_picker.CustomScopePickerBuilder;
import com.elrazo.hz.hm.widget.bus_scop_picker.OnBusScopeChooseListener;
import com.elrazo.hz.hm.widget.time_picker.CustomTimePicker;
import com.elrazo.hz.hm.widget.time_picker.CustomTimePickerBuilder;
import com.elrazo.hz.hm.widget.time_picker.OnTimeChooseListener;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SpecialMerFragment extends BaseFragment implements OnAreaChooseListener, OnBusScopeChooseListener, OnTimeChooseListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These package-private fields are assigned and cleared directly by
     * SpecialMerFragment$$ViewBinder.
     */
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.et_bus_license)
    EditText etLicense;
    @Bind(R.id.tv_validity_date)
    TextView tvValidDate;
    @Bind(R.id.cb_for_long)
    CheckBox cb;
    @Bind(R.id.et_store_name)
    EditText etStoreName;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_buss_scope)
    TextView tvBusScope;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.bt_next)
    Button btNext;
    //地址选择对话框
    private CustomAreaPicker areaPicker;
    //经营范围对话框
    private CustomScopePicker busScopePicker;
    //日期选择对话框
    private CustomTimePicker timePicker;
    //选择的区域
    private AreaBean selectArea;
    //选择的经营范围
    private BusScopeBean selectBusScope;
    //选择的时间（日期）
    private Date selectDate;

    @Override
    public void initViews(View rootView) {
        // combineLatest emits only after every source has emitted once; the RxBinding sources each
        // emit their current value on subscribe, so the button state is computed at once and again
        // on every edit, check or picker result. Picker callbacks only set text, and that text
        // change is what reaches this stream.
        Observable.combineLatest(RxRadioGroup.checkedChanges(mRg), RxTextView.textChanges(etLicense),
                RxTextView.textChanges(tvValidDate), RxCompoundButton.checkedChanges(cb),
                RxTextView.textChanges(etStoreName), RxTextView.textChanges(tvBusScope),
                RxTextView.textChanges(tvArea), RxTextView.textChanges(etAddress),
                (Integer checkedId, CharSequence license, CharSequence validDate, Boolean isChecked, CharSequence storeName, CharSequence busScope, CharSequence area, CharSequence address) -> {
                    // A group with nothing checked yields an id that matches none of the three
                    // buttons, so a licence type must be picked. Example: rb_1 checked, all texts
                    // filled, box unchecked and date text empty gives false until a date is
                    // picked.
                    boolean btnEnable = (checkedId == R.id.rb_1 || checkedId == R.id.rb_2 || checkedId == R.id.rb_3)
                            && !TextUtils.isEmpty(license)
                            && (isChecked || !TextUtils.isEmpty(validDate))
                            && !TextUtils.isEmpty(storeName)
                            && !TextUtils.isEmpty(busScope)
                            && !TextUtils.isEmpty(area)
                            && !TextUtils.isEmpty(address);
                    return btnEnable;
                }).subscribe(enabled -> {
            //根据结果更改下一步按钮使用状态
            btNext.setClickable(enabled);
            btNext.setBackgroundResource(enabled ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
        });
        // Checking the box writes a label into the date view, which makes its text non-empty; that
        // keeps the enable check passing in the long-term case and also stops the date view from
        // opening the picker.
        cb.setOnCheckedChangeListener(this);
    }
    /**
     * Takes no arguments; the form starts empty, and all its state is built in initViews and the
     * picker callbacks.
     */
    public static Fragment newInstance() {
        return new SpecialMerFragment();
    }
    @Override
    public int getLayout() {
        return R.layout.fragment_special_mer;
    }

    @OnClick({R.id.rl_choose_location, R.id.tv_validity_date, R.id.bt_next,R.id.rl_buss_scope})
    void onClick(View v) {
        // A tap that ClickUtils judges too close to the previous one is dropped before any picker
        // opens or the form is submitted.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_buss_scope:
                //经营范围选择
                showBusScopePicker();
                break;
            case R.id.rl_choose_location:
                //地址选择
                showAreaPicker();
                break;
            case R.id.tv_validity_date:
                //时间选择
                showTimePicker();
                break;
            case R.id.bt_next:
                //下一步
                nextStep();
                break;
            default:
                break;
        }
    }

    /**
     * Reads selectBusScope, selectArea and, when the box is unchecked, selectDate. Only the picker
     * callbacks set these fields, and the enable check requires them indirectly through the texts
     * those callbacks write. The licence type maps rb_2 to "2", rb_3 to "3", and anything else,
     * rb_1 included, to "1".
     */
    private void nextStep() {
        //营业执照或组织机构代码号
        String licenseCode = etLicense.getText().toString().trim();
        //组网形态：营业执照 1，事业单位 2，其他证照 3
        CertifyUtils.put("comproperty", mRg.getCheckedRadioButtonId() == R.id.rb_2 ? "2" : mRg.getCheckedRadioButtonId() == R.id.rb_3 ? "3" : "1");
        //营业执照或组织机构代码号
        CertifyUtils.put("creditcode", licenseCode);
        //经营范围
        CertifyUtils.put("mccid", selectBusScope.getTypeCode());
        //营业执照有效期限
        if (cb.isChecked()) {
            // A long-term licence is stored as the last possible date, in the same yyyyMMdd form
            // as a picked date.
            CertifyUtils.put("creditcodeexpire", "99991231");
        } else {
            // The picked date is shown as yyyy-MM-dd but sent as yyyyMMdd, so a day displayed with
            // dashes goes out as the same eight digits without them.
            String validDate = TimeUtils.date2String(selectDate, new SimpleDateFormat("yyyyMMdd"));
            CertifyUtils.put("creditcodeexpire", validDate);
        }
        //商户名称
        CertifyUtils.put("merchantname", etStoreName.getText().toString().trim());
        //商户简称
        CertifyUtils.put("shortname", etStoreName.getText().toString().trim());
        //企业名称
        CertifyUtils.put("corpbusname", etStoreName.getText().toString().trim());
        //详细地址
        CertifyUtils.put("address", etAddress.getText().toString().trim());
        //省编码
        CertifyUtils.put("province", selectArea.getProvinceCode());
        //市编码
        CertifyUtils.put("city", selectArea.getCityCode());
        //区编码：总跟随所选地区，不保留上次的
        CertifyUtils.put("district", selectArea.getDictCode());
        // All values go into CertifyUtils before the next screen starts, because that screen reads
        // the same store and adds to it, rather than receiving the values through the intent.
        startActivity(new Intent(getActivity(), SpecialMerPicActivity.class));
    }

    /**
     * 显示地址选择
     */
    private void showAreaPicker() {
        // Each picker is built once, on first use, and then reused, so a later show keeps the same
        // dialog and listener.
        if (areaPicker == null) {
            CustomAreaPickerBuilder builder = new CustomAreaPickerBuilder(getActivity());
            builder.setAreaChooseListener(this);
            areaPicker = new CustomAreaPicker(builder);
        }
        areaPicker.show();
    }

    /**
     * 显示经营范围
     */
    private void showBusScopePicker() {
        if (busScopePicker == null) {
            CustomScopePickerBuilder builder = new CustomScopePickerBuilder(getActivity());
            builder.setOnBusScopeChooseListener(this);
            busScopePicker = new CustomScopePicker(builder);
        }
        busScopePicker.show();
    }

    /**
     * 显示时间选择
     */
    private void showTimePicker() {
        if (timePicker == null) {
            CustomTimePickerBuilder builder = new CustomTimePickerBuilder(getActivity());
            // The start bound is taken when the picker is first built, so earlier days cannot be
            // picked. Because the picker is cached, neither bound changes while the fragment
            // lives.
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(2028, Calendar.DECEMBER, 31);
            builder.setStartDate(startCalendar);
            builder.setEndDate(endCalendar);
            boolean[] type = {true, true, true, false, false, false};
            builder.setType(type);
            builder.setOnTimeChooseListener(this);
            timePicker = new CustomTimePicker(builder);
        }
        timePicker.show();
    }

    //地址选择返回
    @Override
    public void onAreaSelect(AreaBean areaBean) {
        // The bean is kept for nextStep, which reads its province, city and district codes; the
        // text written below is what the enable check sees.
        this.selectArea = areaBean;
        tvArea.setText(areaBean.getTx());
    }

    //经营范围选择结果返回
    @Override
    public void onBusScopeSelect(BusScopeBean busScopeBean) {
        // The type code is what nextStep submits; the name serves only for display and for the
        // enable check.
        this.selectBusScope = busScopeBean;
        tvBusScope.setText(busScopeBean.getTypeName());
    }

    //时间选择返回
    @Override
    public void onTimeSelect(Date date) {
        // The date object is kept for submission; the formatted text only shows the choice and
        // feeds the enable check.
        this.selectDate = date;
        String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
        tvValidDate.setText(time);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking clears the text, so a date must be picked again before the button re-enables,
        // even though selectDate still holds the earlier pick.
        if (isChecked) {
            tvValidDate.setText("长期有效");
            tvValidDate.setClickable(false);
        } else {
            tvValidDate.setText("");
            tvValidDate.setClickable(true);
        }
    }
}
