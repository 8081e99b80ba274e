/*
 * Names the fields of the merchant certification form and keeps a draft of them as one JSON map in
 * the "certify_info" preferences, under the key "params". getParams decodes that map or starts an
 * empty one. put reads the map, changes one entry and writes the whole map back. clear drops the
 * stored file. Constants starting with VALUE_ are fixed values to pair with a key, not keys
 * themselves.
 */
package com.elrazo.hz.hm.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 商户资质认证通用参数
 */
public class CertifyUtils {
    /**
     * A value to pair with BRH_ID. Nothing here stores it on its own.
     */
    public static final String VALUE_BRH_ID = "";
    //商户类型
    public static final String MER_TYPE = "mer_type";
    public static final String BRH_ID = "brh_id";
    public static final String SERVICE_PHONE = "servicephone";
    /**
     * A value to pair with SERVICE_PHONE, stored only if a caller passes it to put.
     */
    public static final String VALUE_SERVICE_PHONE = "4000000000";
    public static final String HONGDUN = "hongdun";
    //address 商户地址
    public static final String ADDRESS = "address";
    //mer_lat 商户经纬度-纬度
    public static final String MER_LAT = "mer_lat";
    //mer_lng 商户经纬度-经度
    public static final String MER_LNG = "mer_lng";
    //mer_receipt_url 小票模板Url
    public static final String MER_RECEIPT_URL = "mer_receipt_url";
    //qr_type 二维码类型
    public static final String QR_TYPE = "qr_type";
    //pre_qr_url 二维码迁移标识
    public static final String PRE_QR_URL = "pre_qr_url";
    //是否支持跟随通路公众号授权
    public static final String IS_FOLLOW_BRH_APPID = "is_follow_brh_appid";
    //卡图片
    public static final String CARD_IMG = "card_img";
    //授权人身份证号
    public static final String CONTACT_CARDID = "contactcardid";
    //授权人手机号
    public static final String CONTACT_PHONE = "contactphone";

    // 资质认证字段
    //商户收款卡号
    public static final String ACCTID = "acctid";
    //收款人名称
    public static final String ACCTNAME = "acctname";
    //开户人身份证
    public static final String ACCTNAME_ID = "acctname_id";
    //预留手机号
    public static final String ACCTNAME_TEL = "acctname_tel";
    //账户类型
    public static final String ACCT_TYPE = "accttype";
    //省份中文
    public static final String PROVINCE = "province";
    //城市中文
    public static final String CITY = "city";
    //支行联行号
    public static final String CNAPSNO = "cnapsno";
    //企业图片
    public static final String COMPROPERTY = "comproperty";
    //corpbusname
    public static final String CORPBUS_NAME = "corpbusname";
    //creditcode 统一社会信用代码
    public static final String CREDIT_CODE = "creditcode";
    //creditcodeexpire 统一社会信用代码有效期
    public static final String CREDIT_CODE_EXPIRE = "creditcodeexpire";
    //busScope 经营范围
    public static final String BUS_SCOPE = "busScope";
    //拓展人员
    public static final String EXPANDUSER = "expanduser";
    //区县中文
    public static final String DISTRICT = "district";
    //corpbuspic
    public static final String CORPBUSPIC = "corpbuspic";
    //notifyurl 通知地址
    public static final String NOTIFY_URL = "notifyurl";
    /**
     * A value to pair with NOTIFY_URL rather than a key name. Callers must pass it to put
     * themselves.
     */
    public static final String VALUE_NOTIFY_URL = "https://cn.bing.com/search?q=%E7%99%BE%E5%BA%A6&PC=U316&FORM=CHROMN";
    //contractdate 协议有效期	20280101
    public static final String CONTRACTDATE = "contractdate";
    /**
     * A value to pair with CONTRACTDATE, stored only if a caller passes it to put.
     */
    public static final String VALUE_CONTRACT_DATE= "20280101";
    //openAccountPermis
    public static final String OPENACCOUNTPERMIS = "openAccountPermis";
    //shortname 商户简称
    public static final String SHORT_NAME = "shortname";
    //legal 法定代表人/小微负责人
    public static final String LEGAL = "legal";
    //legalidtype 证件类型
    public static final String LEGALID_TYPE = "legalidtype";
    //storepic 店铺图片
    public static final String STOREPIC = "storepic";
    //收银台照片
    public static final String CASHIERDESKPIC = "cashierDeskPic";
    //bizplacepic  营业场所照片
    public static final String BIZPLACEPIC = "bizplacepic";
    //email 邮箱
    public static final String EMAIL = "email";
    //cash_amount
    public static final String CASH_AMOUNT = "cash_amount";
    //法人证件号码
    public static final String LEGALID_NO = "legalidno";
    //限制信用卡支付
    public static final String LIMIT_CREDIT_PAY = "limit_credit_pay";
    //法人证件有效期
    public static final String LEGALID_EXPIRE = "legalidexpire";
    //商户号
    public static final String MER_ID = "merid";
    //MCC编号
    public static final String MCC_ID = "mccid";
    //联系人信息
    public static final String CONTACT_PERSON = "contactperson";
    public static final String CONTACT_TYPE = "contacttype";

    //商户编号与名称
    public static final String MERCHANT_ID = "merchantid";
    public static final String MERCHANT_NAME = "merchantname";

    //法人身份证照片正面
    public static final String LEGALIDPICFRONT = "legalidpicfront";
    //法人身份证照片反面
    public static final String LEGALIDPICBACK = "legalidpicback";
    //授权委托书
    public static final String AGENTWEITUOSHUPIC = "agentweituoshupic";
    //结算人身份证照片反面
    public static final String SETTLEPERSONIDCARDOPPOSITE = "settlePersonIdcardOpposite";

    //最近一次修改记录
    public static final String MODIFY_CONTENT = "modify_content";

    /**
     * The three appID keys are separate entries, so each one needs its own put call. Key strings
     * are case-sensitive, and several, like "settlePersonIdcardPositive", mix cases and must be
     * matched exactly.
     */
    public static final String PUBLICFOLLOWAPPID = "publicfollowappid"; //跟随授权公众号appID
    public static final String PUBLICFOLLOWAPPID2 = "publicfollowappid2"; //跟随授权公众号appID2
    public static final String PUBLICFOLLOWAPPID3 = "publicfollowappid3"; //跟随授权公众号appID3
    public static final String SETTLEPERSONIDCARDPOSITIVE = "settlePersonIdcardPositive"; //结算人身份证照片正面
    public static final String SERVICELIST = "servicelist"; //综合服务协议
    public static final String LEGALPIC = "legalpic"; //法定代表人授权签字图片
    public static final String AGENTIDPICFRONT = "agentidpicfront"; //经办人身份证照片正面
    public static final String AGENTIDPICBACK = "agentidpicback"; //经办人身份证照片反面
    public static final String ENVI_IMG1 = "envi_img1"; //经营场所图1
    public static final String ENVI_IMG2 = "envi_img2"; //经营场所图2
    public static final String ENVI_IMG3 = "envi_img3"; //经营场所图3
    public static final String LETTEROFAUTHPIC = "letterOfAuthPic"; //开户许可证复印件
    public static final String OTHERFILE = "otherfile"; //其他文件
    public static final String ZIZHIXIEYI = "zizhiXieYi"; //资质入驻协议

    /**
     * Each call decodes the stored JSON again. Changing the returned map stores nothing; only put
     * writes back.
     */
    public static Map<String, String> getParams() {
        String json = SPUtils.getInstance("certify_info").getString("params", "");
        Map<String, String> params;
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken makes Gson build a HashMap of String to String. Missing or empty
            // stored text takes the else branch and gives a new empty map.
            params = GsonUtils.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        } else {
            params =  new HashMap<>();
        }
        return params;
    }

    /**
     * Each call is a full read-modify-write. It decodes the map, sets one key (replacing any
     * earlier value for that key) and re-encodes every entry.
     */
    public static void put(String key, String value){
        Map<String, String> params = getParams();
        params.put(key, value);
        String json = GsonUtils.toJson(params);
       // Writes under the same "params" key that getParams reads.
       SPUtils.getInstance("certify_info").put("params", json);
    }

    public static void clear(){
       // Clears the whole "certify_info" file, so any other key stored there is removed along with
       // "params".
       SPUtils.getInstance("certify_info").clear();
    }
}
