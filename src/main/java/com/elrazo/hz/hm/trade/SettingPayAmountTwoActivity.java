/*
 * Lets the user type a collection amount and a note, then hands the amount back to the calling
 * screen as an activity result. Two input filters limit typing: no more than two digits after the
 * dot, and ten characters in all. The confirm button becomes clickable once the amount field is
 * non-empty, whatever the note holds. On confirm, the text is parsed and rejected if it is a lone
 * dot or zero. Otherwise it is formatted with two decimals and put in the "amount" extra with
 * RESULT_OK before the activity closes.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.elrazo.hz.hm.widget.DeleteEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class SettingPayAmountTwoActivity extends BaseActivity {
    //小数点后保留的位数
    private final static int DECIMAL_DIGITS = 2;
    @Bind(R.id.et_input_amount)
    EditText etInputAmount;
    @Bind(R.id.et_note)
    DeleteEditText etNote;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Allows at most two digits after the dot; text typed before the dot is not limited. With
     * "3.45" typed, diff = 2 + 1 - 2 = 1, so a typed "6" is cut to "" and rejected. "3.4" still
     * takes one more digit.
     */
    private InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
        // 删除等特殊字符，直接返回
        if ("".equals(source.toString())) {
            return null;
        }
        String dValue = dest.toString();
        String[] splitArray = dValue.split("\\.");
        // Trimming applies only when the text already holds a dot and the edit lands after it.
        // Digits inserted before the dot, or into text with no dot, pass unchanged.
        if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
            String dotValue = splitArray[1];
            int diff = dotValue.length() + end - start - DECIMAL_DIGITS;
            if (diff > 0) {
                // Keeps only as many leading characters of the inserted text as still fit. Pasting
                // "678" into "3.4" gives diff = 1 + 3 - 2 = 2, so only "6" is kept.
                return source.subSequence(start, end - diff);
            }
        }
        return null;
    };


    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_amount_two;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        setToolbarTitle("设置金额");
        // Filters run in array order: the decimal filter trims first, then LengthFilter caps the
        // whole text, dot included, at ten characters.
        etInputAmount.setFilters(new InputFilter[]{lengthFilter, new InputFilter.LengthFilter(10)});
        // combineLatest emits only once both fields have emitted. The combiner ignores the note's
        // text, so note edits just re-run the amount check.
        Observable.combineLatest(RxTextView.textChanges(etInputAmount), RxTextView.textChanges(etNote), (CharSequence t1, CharSequence t2) -> !TextUtils.isEmpty(t1)).subscribe(aBoolean -> {
            btConfirm.setBackgroundResource(aBoolean ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
            // The background and clickability change together, so the button's look matches
            // whether it accepts taps.
            btConfirm.setClickable(aBoolean);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }


    @OnClick(R.id.bt_confirm)
    void onClick(View view) {
        if (view.getId() == R.id.bt_confirm) {
            confirm();
        }
    }

    private void confirm() {
        String amountStr = etInputAmount.getText().toString();

        // A lone dot passes the input filters but would make parseDouble throw a
        // NumberFormatException, so it is turned away with a prompt first.
        if (".".equals(amountStr)) {
            ToastUtils.showShort("请输入收款金额");
            return;
        }
        double amount = Double.parseDouble(amountStr);
        // "0", "0.0" and "00.00" all parse to zero and are refused alike.
        if (amount == 0) {
            ToastUtils.showShort("收款金额不能为零");
            return;
        }
        // The text is parsed again and formatted with a precision argument of 2. This formatted
        // string, not the raw input, is what the caller receives.
        String formatNumber = NumberFormatUtils.getFormatNumber(Double.parseDouble(amountStr), 2);

        Intent intent = new Intent();
        intent.putExtra("amount", formatNumber);
        // The caller reads the value under the "amount" key in its result handler once finish
        // returns control to it.
        setResult(RESULT_OK, intent);
        finish();
    }
}
