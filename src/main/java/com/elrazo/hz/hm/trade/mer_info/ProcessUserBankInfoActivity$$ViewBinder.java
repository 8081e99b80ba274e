/*
 * Binds the bank-info screen's views to the activity's fields and routes its clicks to the
 * activity's single onClick handler. bind looks up each view by resource id, casts it to the
 * field's declared type and assigns it. Four clickable views, the commit button among them, get a
 * debouncing listener that forwards to target.onClick(View). unbind clears the seven view fields
 * but leaves the click listeners attached to their views.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class ProcessUserBankInfoActivity$$ViewBinder<T extends ProcessUserBankInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here and the quoted
   * description names the missing field or method. Views are assigned in layout-id order with no
   * dependency between them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bank_card_num, "field 'etBankCardNum'");
    target.etBankCardNum = finder.castView(view, R.id.et_bank_card_num, "field 'etBankCardNum'");
    view = finder.findRequiredView(source, R.id.et_open_bank_name, "field 'etOpenBankName'");
    target.etOpenBankName = finder.castView(view, R.id.et_open_bank_name, "field 'etOpenBankName'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_branch_bank_name, "field 'tvBranchBankName'");
    target.tvBranchBankName = finder.castView(view, R.id.tv_branch_bank_name, "field 'tvBranchBankName'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.img_sett_bank_card, "field 'imgSettBankCard'");
    target.imgSettBankCard = finder.castView(view, R.id.img_sett_bank_card, "field 'imgSettBankCard'");
    // The commit button is both stored in btCommit and wired to onClick, so its lookup description
    // names both uses; the next two calls reuse the same view.
    view = finder.findRequiredView(source, R.id.bt_commit_info, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit_info, "field 'btCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_open_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_open_branch_bank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_bank_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are reset; the three click-only views were never stored, so there is nothing of
   * theirs to clear.
   */
  @Override public void unbind(T target) {
    target.etBankCardNum = null;
    target.etOpenBankName = null;
    target.tvArea = null;
    target.tvBranchBankName = null;
    target.etPhoneNum = null;
    target.imgSettBankCard = null;
    target.btCommit = null;
  }
}
