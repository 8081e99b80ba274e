/*
 * Binds rate entries to rows in two layouts, chosen by each entry's item type. One is a plain row
 * with one rate, the other a detailed row with two ladder rates each for jieji and daiji. Every
 * row first gets a platform label and icon from its service code. The type then decides which rate
 * fields are filled or whether the row is hidden.
 */
package com.elrazo.hz.hm.acct;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.data.response.MsResponse;
import com.elrazo.hz.hm.utils.NumberFormatUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * class describe：我的费率的item
 */

public class MyRateAdapter extends BaseMultiItemQuickAdapter<MsResponse, BaseViewHolder> {

    public MyRateAdapter(List<MsResponse> data) {
        super(data);
        addItemType(MsResponse.SAMPLE, R.layout.item_my_rate);
        // The row type comes from each MsResponse's getItemType, so the adapter itself never
        // chooses between SAMPLE and COMPLEX.
        addItemType(MsResponse.COMPLEX, R.layout.item_my_rate_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsResponse item) {
        String platform;
        // Stays 0 for an unknown service code, which leaves the icon empty, while the label
        // becomes an empty string.
        int resId = 0;
        if ("ZFB".equals(item.getService_code())) {
            platform =  "支付宝";
            resId = R.mipmap.icon_my_rate_zfb_pay;
        } else if ("WX".equals(item.getService_code())) {
            platform = "微信";
            resId = R.mipmap.icon_my_rate_wx_pay;
        } else if ("YZF".equals(item.getService_code())) {
            platform = "翼支付";
            resId = R.mipmap.icon_my_rate_yzf_pay;
        } else if ("YLEWM_TM".equals(item.getService_code()) || "YLEWM".equals(item.getService_code())) {
            platform = "云闪付";
            resId = R.mipmap.icon_my_rate_cloud_pay;
        } else {
            platform = "";
        }

        helper.setText(R.id.tv_my_rate_platform, platform);
        helper.setImageResource(R.id.img_my_rate_platform, resId);
        if (item.getItemType() == MsResponse.SAMPLE) {
            if (!TextUtils.isEmpty(item.getRate())) {
                // Visibility is set in both branches because row views are recycled; a row hidden
                // for one entry must be shown again when reused for another.
                helper.itemView.setVisibility(View.VISIBLE);
                double money = Double.parseDouble(item.getRate());
                // The parsed rate is passed with 10 and 2 to NumberFormatUtils.getDivFormat and
                // the result gets a percent sign; a rate that is not a number makes parseDouble
                // throw.
                helper.setText(R.id.tv_my_rate, MessageFormat.format("{0}%", NumberFormatUtils.getDivFormat(money, 10d, 2)));
            } else {
                helper.itemView.setVisibility(View.GONE);
                // The placeholder text is set even though the row is hidden.
                helper.setText(R.id.tv_my_rate, MessageFormat.format("{0}", "****"));
            }
        } else if (item.getItemType() == MsResponse.COMPLEX) {
            // As with type 1, a row without its rates is hidden rather than parsed; type 2 already
            // has both daiji rates (getItemType).
            if (TextUtils.isEmpty(item.getJieji_ladder1_rate()) || TextUtils.isEmpty(item.getJieji_ladder2_rate())) {
                helper.itemView.setVisibility(View.GONE);
                return;
            }
            helper.itemView.setVisibility(View.VISIBLE);
            // The ladder1 values fill the below fields and the ladder2 values fill the above fields,
            // for jieji and daiji each.
            helper.setText(R.id.tv_below_rate_jieji, MessageFormat.format("{0}%", NumberFormatUtils.getDivFormat(Double.parseDouble(item.getJieji_ladder1_rate()), 10d, 2)));
            helper.setText(R.id.tv_above_rate_jieji, MessageFormat.format("{0}%", NumberFormatUtils.getDivFormat(Double.parseDouble(item.getJieji_ladder2_rate()), 10d, 2)));
            helper.setText(R.id.tv_below_rate_daiji, MessageFormat.format("{0}%", NumberFormatUtils.getDivFormat(Double.parseDouble(item.getDaiji_ladder1_rate()), 10d, 2)));
            helper.setText(R.id.tv_above_rate_daiji, MessageFormat.format("{0}%", NumberFormatUtils.getDivFormat(Double.parseDouble(item.getDaiji_ladder2_rate()), 10d, 2)));

        }
    }
}
