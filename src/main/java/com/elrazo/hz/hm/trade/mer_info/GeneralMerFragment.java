/*
 * Collects a merchant's store name, business scope, area and detailed address, saves them into
 * CertifyUtils, and opens GeneralMerPicActivity. initViews watches the four text views and enables
 * the next button only while all four are non-empty. Tapping the scope or location row hides the
 * keyboard and opens a picker. Each picker callback stores the chosen bean and writes its name
 * into the matching TextView, which feeds back into the enable check. nextStep reads codes from
 * the beans that those two callbacks stored.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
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
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class GeneralMerFragment extends BaseFragment implements OnAreaChooseListener, OnBusScopeChooseListener {

    @Bind(R.id.et_store_name)
    EditText etStoreName;
    @Bind(R.id.tv_buss_scope)
    TextView tvBusScope;
    @Bind(R.id.tv_location)
    TextView tvArea;
    @Bind(R.id.et_detail_address)
    EditText etAddress;
    @Bind(R.id.bt_next)
    TextView btNext;
    /**
     * Each picker is built the first time it is opened and reused on later opens.
     */
    private CustomAreaPicker areaPicker;
    /**
     * Set only by onAreaSelect. nextStep takes the province, city and district codes from it.
     */
    private AreaBean selectArea;
    private CustomScopePicker scopePicker;
    private BusScopeBean selectBusScopeBean;

    @Override
    public int getLayout() {
        return R.layout.fragment_general_mer;
    }

    @Override
    public void initViews(View view_) {
        // combineLatest emits once each of the four sources has emitted. textChanges emits the
        // current text on subscribe, so the button state is set right away. For example, a name
        // with an empty scope gives false: grey background and not clickable.
        Observable.combineLatest(RxTextView.textChanges(etStoreName)
                , RxTextView.textChanges(tvBusScope)
                , RxTextView.textChanges(tvArea)
                , RxTextView.textChanges(etAddress)
                , (CharSequence name, CharSequence scope, CharSequence area, CharSequence address) -> {
                    // Each flag is true when its text has at least one character.
                    boolean nameEmpty = !TextUtils.isEmpty(name);
                    boolean scopeEmpty = !TextUtils.isEmpty(scope);
                    boolean areaEmpty = !TextUtils.isEmpty(area);
                    boolean addressEmpty = !TextUtils.isEmpty(address);
                    return nameEmpty && scopeEmpty && areaEmpty && addressEmpty;
                })
                .subscribe(aBoolean -> {
                    btNext.setBackgroundResource(aBoolean ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
                    btNext.setClickable(aBoolean);
                });
    }

    public static Fragment newInstance() {
        return new GeneralMerFragment();
    }

    @OnClick({R.id.bt_next, R.id.rl_buss_scope, R.id.rl_choose_location})
    void onClick(View view) {
        // Taps that ClickUtils.isFastClick reports as too soon after the previous one are dropped.
        // This check applies on top of the binder's debouncing.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_buss_scope:
                // Any soft keyboard left open by the text fields is closed before the picker is
                // shown.
                if (KeyboardUtils.isSoftInputVisible(getActivity()))
                    KeyboardUtils.hideSoftInput(getActivity());
                showScopePicker();
                break;
            case R.id.rl_choose_location:
                if (KeyboardUtils.isSoftInputVisible(getActivity()))
                    KeyboardUtils.hideSoftInput(getActivity());
                showAreaPicker();
                break;

            case R.id.bt_next:
                nextStep();
                break;
        }
    }

    private void showAreaPicker() {
        if (areaPicker == null) {
            CustomAreaPickerBuilder builder = new CustomAreaPickerBuilder(getActivity());
            builder.setAreaChooseListener(GeneralMerFragment.this);
            areaPicker = new CustomAreaPicker(builder);
        }
        areaPicker.show();
    }

    private void showScopePicker() {
        if (scopePicker == null) {
            CustomScopePickerBuilder builder = new CustomScopePickerBuilder(getActivity());
            builder.setOnBusScopeChooseListener(GeneralMerFragment.this);
            scopePicker = new CustomScopePicker(builder);
        }
        scopePicker.show();
    }

    @Override
    public void onAreaSelect(AreaBean item) {
        selectArea = item;
        tvArea.setText(item.getTx());
    }

    @Override
    public void onBusScopeSelect(BusScopeBean bean) {
        selectBusScopeBean = bean;
        tvBusScope.setText(bean.getTypeName());
    }

    /**
     * The trimmed store name is saved under both merchantname and shortname. The scope's type code
     * is saved as mccid, and comproperty is always set to "4".
     */
    private void nextStep() {
        String storeName = etStoreName.getText().toString().trim();
        CertifyUtils.put("merchantname", storeName);
        CertifyUtils.put("shortname", storeName);
        CertifyUtils.put("mccid", selectBusScopeBean.getTypeCode());
        CertifyUtils.put("comproperty", "4");
        CertifyUtils.put("address", etAddress.getText().toString().trim());
        // Province, city and district are the codes from the area last picked, not the text shown
        // in tvArea.
        CertifyUtils.put("province", selectArea.getProvinceCode());
        CertifyUtils.put("city",  selectArea.getCityCode());
        // "district" always follows the chosen area, so none is kept from an earlier pick.
        CertifyUtils.put("district", selectArea.getDictCode());
        startActivity(new Intent(getActivity(), GeneralMerPicActivity.class));
    }
}
