/*
 * Holds one service's rate setup: base rate, top, channel code, service code, qrcode, two is_qf
 * flags and three tiers of type/rate pairs. The tiers appear in a plain group and in groups
 * prefixed jieji_ and daiji_. Every value is a string, so any numeric use needs parsing first; the
 * LoginResponse sample shows rate 0.0060. getItemType sorts an entry into one of two list layouts
 * based on its service code and daiji_ tiers.
 */
package com.elrazo.hz.hm.data.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsResponse implements MultiItemEntity {
    /**
     * SAMPLE and COMPLEX are also the view types that getItemType returns, so each layout needs
     * its own distinct value here.
     */
    public static final int SAMPLE = 1;//普通版
    public static final int COMPLEX = 2;//尊享版

    private String rate;
    private String top;
    private String chnl_code;
    private String service_code;
    private String qrcode;
    private String is_qf_jie_dai;
    private String is_qf_ladder;
    private String ladder1_type;
    private String ladder1_rate;
    private String ladder2_type;
    private String ladder2_rate;
    private String ladder3_type;
    private String ladder3_rate;
    private String jieji_ladder1_type;
    private String jieji_ladder1_rate;
    private String jieji_ladder2_type;
    private String jieji_ladder2_rate;
    private String jieji_ladder3_type;
    private String jieji_ladder3_rate;
    private String daiji_ladder1_type;
    private String daiji_ladder1_rate;
    private String daiji_ladder2_type;
    private String daiji_ladder2_rate;
    private String daiji_ladder3_type;
    private String daiji_ladder3_rate;

    public String getChnl_code() {
        return chnl_code;
    }

    public String getRate() {
        return rate;
    }

    public String getService_code() {
        return service_code;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getTop() {
        return top;
    }

    public String getIs_qf_jie_dai() {
        return is_qf_jie_dai;
    }

    public String getIs_qf_ladder() {
        return is_qf_ladder;
    }

    public String getLadder1_type() {
        return ladder1_type;
    }

    public String getLadder1_rate() {
        return ladder1_rate;
    }

    public String getLadder2_type() {
        return ladder2_type;
    }

    public String getLadder2_rate() {
        return ladder2_rate;
    }

    public String getLadder3_type() {
        return ladder3_type;
    }

    public String getLadder3_rate() {
        return ladder3_rate;
    }

    public String getJieji_ladder1_type() {
        return jieji_ladder1_type;
    }

    public String getJieji_ladder1_rate() {
        return jieji_ladder1_rate;
    }

    public String getJieji_ladder2_type() {
        return jieji_ladder2_type;
    }

    public String getJieji_ladder2_rate() {
        return jieji_ladder2_rate;
    }

    public String getJieji_ladder3_type() {
        return jieji_ladder3_type;
    }

    public String getJieji_ladder3_rate() {
        return jieji_ladder3_rate;
    }

    public String getDaiji_ladder1_type() {
        return daiji_ladder1_type;
    }

    public String getDaiji_ladder1_rate() {
        return daiji_ladder1_rate;
    }

    public String getDaiji_ladder2_type() {
        return daiji_ladder2_type;
    }

    public String getDaiji_ladder2_rate() {
        return daiji_ladder2_rate;
    }

    public String getDaiji_ladder3_type() {
        return daiji_ladder3_type;
    }

    public String getDaiji_ladder3_rate() {
        return daiji_ladder3_rate;
    }

    /**
     * Returns COMPLEX only when service_code is exactly "YLEWM_TM" and both daiji_ladder1_rate and
     * daiji_ladder2_rate are non-empty; every other case returns SAMPLE. Calling equals on the
     * literal means a null service_code does not throw, and TextUtils.isEmpty treats null and ""
     * the same way. daiji_ladder3_rate is never checked. For example, "YLEWM_TM" with rates
     * "0.0038" and "0.0060" gives 2. The same entry with a null second rate gives 1, and
     * "YLEWM_ZS" with both rates also gives 1.
     */
    @Override
    public int getItemType() {
        if ("YLEWM_TM".equals(service_code) && (!TextUtils.isEmpty(daiji_ladder1_rate) && !TextUtils.isEmpty(daiji_ladder2_rate))) {
            return COMPLEX;
        } else {
            return SAMPLE;
        }
    }
}
