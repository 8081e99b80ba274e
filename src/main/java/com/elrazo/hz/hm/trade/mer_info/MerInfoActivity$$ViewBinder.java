/*
 * Binds the five text views of the settlement info screen to the target activity's fields, and
 * unbind clears them again; none of them gets a click listener.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;

public class MerInfoActivity$$ViewBinder<T extends MerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes bind fail, and the quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.tv_acct_name, "field 'tvAcctName'");
    target.tvAcctName = finder.castView(view, R.id.tv_acct_name, "field 'tvAcctName'");
    view = finder.findRequiredView(source, R.id.tv_id_card_num, "field 'tvIdCardNum'");
    target.tvIdCardNum = finder.castView(view, R.id.tv_id_card_num, "field 'tvIdCardNum'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_num, "field 'tvBankCardNum'");
    target.tvBankCardNum = finder.castView(view, R.id.tv_bank_card_num, "field 'tvBankCardNum'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.tvAcctName = null;
    target.tvIdCardNum = null;
    target.tvBankCardNum = null;
    target.tvBankName = null;
    target.tvPhoneNum = null;
  }
}
