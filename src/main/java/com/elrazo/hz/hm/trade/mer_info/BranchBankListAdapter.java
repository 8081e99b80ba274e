/*
 * Binds each BranchBankBean to an item_branch_bank row. The row shows the bank name, or an empty
 * string when the name is null or empty. The divider is hidden on the row whose layout position is
 * the adapter's last item position.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.data.bean.BranchBankBean;

public class BranchBankListAdapter extends BaseQuickAdapter<BranchBankBean, BaseViewHolder>{

    public BranchBankListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchBankBean item) {
        helper.setText(R.id.tv_branch_bank_name, TextUtils.isEmpty(item.getBank_name())?"":item.getBank_name());
        helper.setVisible(R.id.tv_divide_line, helper.getLayoutPosition()!=getItemCount()-1);
    }
}
