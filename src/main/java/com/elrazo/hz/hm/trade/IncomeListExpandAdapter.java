/*
 * Renders a two-level list. Month rows show a date, a formatted income and an arrow, and a tap
 * expands or collapses their day rows. Day rows show a date and an amount. The constructor
 * registers one layout for each level against TYPE_LEVEL_MONTH and TYPE_LEVEL_DAY, and convert
 * picks how to bind a row from the holder's view type.
 */
package com.elrazo.hz.hm.trade;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.data.response.DayIncome;
import com.elrazo.hz.hm.data.response.MonthIncome;
import com.elrazo.hz.hm.utils.NumberFormatUtils;

import java.text.MessageFormat;
import java.util.List;

public class IncomeListExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * An item's getItemType must return one of these values for its matching layout to be used.
     */
    public static final int TYPE_LEVEL_MONTH = 0;
    public static final int TYPE_LEVEL_DAY = 1;

    public IncomeListExpandAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_MONTH, R.layout.item_income_month);
        addItemType(TYPE_LEVEL_DAY, R.layout.item_income_day);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_MONTH:
                final MonthIncome monthIncome = (MonthIncome) item;
                // A null or empty date becomes an empty string.
                helper.setText(R.id.tv_date, TextUtils.isEmpty(monthIncome.getMonthDate()) ? "" : monthIncome.getMonthDate());
                helper.setText(R.id.tv_amount, MessageFormat.format("收入 ￥{0}", NumberFormatUtils.getDivFormat(monthIncome.getMonthIncome(), 100, 2)));
                helper.setImageResource(R.id.img_arrow, monthIncome.isExpanded() ? R.mipmap.icon_gray_arrow_bottom : R.mipmap.icon_gray_arrow_right);
                // The position is read at click time. Expanding or collapsing an earlier month
                // shifts the later rows, so a position captured at bind time could point at the
                // wrong row.
                helper.itemView.setOnClickListener(view -> {
                    int pos = helper.getAdapterPosition();
                    if (monthIncome.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_DAY:
                DayIncome dayIncome = (DayIncome) item;
                helper.setText(R.id.tv_date, TextUtils.isEmpty(dayIncome.getDayDate()) ? "" : dayIncome.getDayDate());
                helper.setText(R.id.tv_amount, MessageFormat.format("￥{0}", NumberFormatUtils.getDivFormat(dayIncome.getDayIncome(), 100, 2)));
                break;
        }
    }
}
