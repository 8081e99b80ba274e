/*
 * Fills each row of the trade list from one trade log entry. The payment channel code picks a
 * logo, and the compact pay time is reformatted for display. The result code picks a status title,
 * and the money string is divided by 100 and shown with two decimals. Rows are recycled, so each
 * bind sets the logo whether or not the code is known.
 */
package com.elrazo.hz.hm.trade;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.data.response.TradeLogListResponse;
import com.elrazo.hz.hm.utils.NumberFormatUtils;

import java.text.SimpleDateFormat;

public class TradeChildAdapter extends BaseQuickAdapter<TradeLogListResponse.TradeLogBean, BaseViewHolder> {
    public TradeChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeLogListResponse.TradeLogBean item) {
        String payType = item.getChannelFlag();

        // Maps channel codes to logos. Codes not listed here clear the image a recycled row had.
        if ("00".equals(payType)) {
            //微信支付
            helper.setImageResource(R.id.img_pay_logo, R.mipmap.icon_my_rate_wx_pay);
        } else if ("01".equals(payType)) {
            //支付宝
            helper.setImageResource(R.id.img_pay_logo, R.mipmap.icon_my_rate_zfb_pay);
        } else if ("03".equals(payType)) {
            helper.setImageResource(R.id.img_pay_logo, R.mipmap.icon_my_rate_yzf_pay);
        } else if ("09".equals(payType) || "05".equals(payType)) {
            helper.setImageResource(R.id.img_pay_logo, R.mipmap.icon_my_rate_cloud_pay);
        } else {
            helper.setImageResource(R.id.img_pay_logo, 0);
        }
        String payTime = item.getPayTime();
        // Parses the pay time with the compact yyyyMMddHHmmss pattern and renders it as MM-dd
        // HH:mm:ss, dropping the year and keeping the seconds.
        String s = TimeUtils.millis2String(TimeUtils.string2Millis(payTime, new SimpleDateFormat("yyyyMMddHHmmss")), new SimpleDateFormat("MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_trade_time, s);
        String state = item.getTransResult();
        // The titles read "collection succeeded", "collection failed" and "collecting" for result
        // codes 0, 1 and 2.
        if ("0".equals(state)) {
            helper.setText(R.id.tv_trade_title, "收款成功");
        } else if ("1".equals(state)) {
            helper.setText(R.id.tv_trade_title, "收款失败");
        } else if ("2".equals(state)) {
            helper.setText(R.id.tv_trade_title, "收款中");
        }
        // Money is a numeric string divided by 100 with scale 2, so "1250" gives 1250 / 100 =
        // 12.5, shown with two decimals. A null or non-numeric value makes parseDouble throw
        // during binding.
        helper.setText(R.id.tv_trade_amount, NumberFormatUtils.getDivFormat(Double.parseDouble(item.getMoney()), 100d, 2));
    }
}
