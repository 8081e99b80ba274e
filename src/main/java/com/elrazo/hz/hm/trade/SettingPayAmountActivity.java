/*
 * Takes a collection amount with at most two decimals and at most ten characters. The confirm
 * button is styled active only while the field has text. On confirm, a lone point or a zero value
 * is rejected. Otherwise the amount is formatted to two decimals and passed to ScanActivity, and
 * this screen closes.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 设置收款金额页面
 */

public class SettingPayAmountActivity extends BaseActivity {
    @Bind(R.id.et_input_amount)
    EditText etInputAmount;

    @Bind(R.id.ll_confirm)
    LinearLayout llConfirm;

    /**
     * The same digit count limits typing in lengthFilter and sets the formatting in onClick.
     */
    private static final int DECIMAL_DIGITS = 2;

    /**
     * Keeps at most two digits after the point; text typed before the point is not limited. If dest
     * is "1.23", a typed digit gives digit = 1 + 2 - 2 = 1, so one character is cut from the end of
     * the new text. If dest is "1.2", digit = 0 and the text is kept.
     */
    private InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
        // An empty source is a deletion, so it is accepted unchanged.
        if("" .equals(source.toString())){
            return null;
        }
        String[] str = dest.toString().split("\\.");
        if (str.length > 1 && dstart > dest.toString().indexOf('.')) {
            int length = str[1].length();// 小数点后的位数
            int digit = end - start + length - DECIMAL_DIGITS;// 超出的位数
            if (digit > 0) {
                return source.subSequence(start, end - digit);
            }
        }
        return null;
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_amount;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("扫一扫收款");
        // The filters run in array order, so the decimal limit applies first and then the
        // 10-character cap.
        etInputAmount.setFilters(new InputFilter[]{lengthFilter,new InputFilter.LengthFilter(10)});
        RxTextView.textChanges(etInputAmount).subscribe(c -> {
            // Confirm is set clickable and given the active background only while the text is
            // non-empty.
            llConfirm.setClickable(c.length() > 0);
            llConfirm.setBackgroundResource(c.length() > 0 ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
        });
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @OnClick(R.id.ll_confirm)
    void onClick() {
        String amount = etInputAmount.getText().toString().trim();

        // A lone "." would make parseDouble throw, so it is rejected first.
        if(".".equals(amount)){
            ToastUtils.showShort("请输入收款金额");
            return;
        }

        // Values such as "0" or "0.00" parse to zero and are rejected.
        if (Double.parseDouble(amount) == 0) {
            ToastUtils.showShort("收款金额不能为零");
            return;
        }

        // Formatting uses DECIMAL_DIGITS, for example "5" becomes a two-decimal string. finish
        // removes this screen, so going back from the scanner skips it.
        amount = NumberFormatUtils.getFormatNumber(Double.parseDouble(amount),DECIMAL_DIGITS);

        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("amount", amount);
        startActivity(intent);
        finish();
    }

}
