/*
 * Renders each account log entry as one row. Each row has a fixed transfer-record title, the
 * creation time parsed as yyyyMMddhhmmss and shown as yyyy/MM/dd, and the deal money passed
 * through getDivFormat with a divisor of 100 and 2 places, after a ¥ sign.
 */
package com.elrazo.hz.hm.trade;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.data.response.AcctLogListResponse;
import com.elrazo.hz.hm.utils.NumberFormatUtils;

import java.text.SimpleDateFormat;

public class IncomeAdapter extends BaseQuickAdapter<AcctLogListResponse.AcctLogBean, BaseViewHolder> {

    public IncomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AcctLogListResponse.AcctLogBean item) {

        holder.setText(R.id.tv_income_title, "划款记录");
        // Only the date part is shown, so the parsed hour never reaches the row.
        holder.setText(R.id.tv_income_time, TimeUtils.millis2String(TimeUtils.string2Millis(item.getCreate_time(), new SimpleDateFormat("yyyyMMddhhmmss")), new SimpleDateFormat("yyyy/MM/dd")));
        holder.setText(R.id.tv_income_amount, "¥ " + NumberFormatUtils.getDivFormat(item.getDeal_money(), 100d, 2));

    }
}
