package com.elrazo.hz.hm.data;

import com.elrazo.hz.hm.utils.CertifyUtils;

/**
 * 公共常量
 */
public class PubConstant {

    /** 机构号 */
    public static final String BRH_ID = CertifyUtils.VALUE_BRH_ID;
}
