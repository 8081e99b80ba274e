/*
 * Collects the fixed values the SDK shares: the full addresses of the face service endpoints for
 * initialisation, registration, verification, deregistration, user lookup and person-to-ID-card
 * comparison, the request-type and verification-mode flags, and the status codes the backend
 * returns, each paired with a Chinese message. Everything here is a compile-time constant except
 * facePicture. That field is a mutable static that any class in the process can read or overwrite,
 * so its value is shared state rather than configuration.
 */
package com.sdk.interaction.interactionidentity.utils;

/**
 * <p>
 * 常量
 * </p>
 */
public class Constants {
    public static final String CUPKEY = "CUPKEY";


    /**
     * SDK 初始化服务地址
     */
    public static final String sdk_init_url = "https://facepay.example/faceRec/face/init";
    /**
     * 注册
     */
    public static final String face_reg_url = "https://facepay.example/faceRec/face/faceReg";
    /**
     * 认证
     */
    public static final String face_ver_url = "https://facepay.example/faceRec/face/faceVer";
    /**
     * 解注册
     */
    public static final String de_reg_url = "https://facepay.example/faceRec/face/deReg";
    /**
     * 查询用户信息
     */
    public static final String get_user_url = "https://facepay.example/faceRec/face/getUser";
    /**
     * 人证合一
     */
    public static final String human_card_url = "https://facepay.example/faceRec/face/humanCardCompare";
    /**
     * 注册/认证的加密标识 注册
     */
    public static final String REQTYPE_FACE_REG = "0";
    /**
     * 注册/认证的加密标识 认证
     */
    public static final String REQTYPE_FACE_VER = "1";
    /**
     * 人脸验证模式(face和idcard) 刷脸
     */
    public static final String face_ver_mode_flush_face = "1";
    /**
     * 人脸验证模式(face和idcard) 刷脸和身份证
     */
    public static final String face_ver_mode_flush_face_and_idcard = "3";
    /**
     * key
     */
    public static final String KEY = "YOUR_KEY";
    /**
     * 通信成功 后台返回
     */
    public static final String resp_status_success = "0000000";
    /**
     * success
     */
    public static final String resp_msg_success = "success";

    /**
     * 通信失败 后台返回
     */
    public static final String resp_status_live_check_fail = "0000001";
    /**
     * Status codes are seven-character strings, not numbers, so a match must use the exact text
     * with its leading zeros; each resp_status_ constant is paired with the resp_msg_ constant
     * declared beside it.
     */
    public static final String resp_msg_live_check_fail = "活体检测失败";

    /**
     * The messages are user-facing Chinese text, while the code strings are the stable values to
     * branch on.
     */
    public static final String resp_status_person_id_card_check_fail = "0000002";
    public static final String resp_msg_person_id_card_check_fail = "人证核验失败";

    public static final String resp_status_face_check_fail = "0000003";
    public static final String resp_msg_face_check_fail = "人脸比对失败";

    public static final String resp_status_data_decry_fail = "0000004";
    public static final String resp_msg_data_decry_fail = "数据解密失败";

    public static final String resp_status_card_info_server_connect_fail = "0000005";
    public static final String resp_msg_card_info_server_connect_fail = "身份证解密服务连接失败";

    public static final String resp_status_card_info_decry_fail = "0000006";
    public static final String resp_msg_card_info_decry_fail = "身份证解密失败";

    public static final String resp_status_live_check_server_connect_fail = "0000007";
    public static final String resp_msg_live_check_server_connect_fail = "活体检测服务连接失败";

    public static final String resp_status_face_check_server_connect_fail = "0000008";
    public static final String resp_msg_face_check_server_connect_fail = "人脸比对服务连接失败";

    public static final String resp_status_user_haven_reg = "0000009";
    public static final String resp_msg_user_haven_reg = "用户已经注册";

    /**
     * The codes count upward in decimal inside the zero padding, so the code after 0000009 is
     * 0000010 and every code keeps a width of seven characters.
     */
    public static final String resp_status_user_have_not_reg = "0000010";
    public static final String resp_msg_user_have_not_reg = "用户还没有注册";

    public static final String resp_status_network_error = "0000011";
    public static final String resp_msg_network_error = "网络异常";

    public static final String resp_status_auth_fail = "0000012";
    public static final String resp_msg_auth_fail = "鉴权失败";

    public static final String resp_status_sdk_not_init = "0000013";
    public static final String resp_msg_sdk_not_init = "sdk未初始化";

    /**
     * 缺少必需字段
     */
    public static final String resp_status_need_request_param = "0000014";
    /**
     * Returned when a mandatory request field is absent; it is the highest sequential code,
     * 0000014.
     */
    public static final String resp_msg_need_request_param = "缺少必需参数";

    /**
     * 未知错误
     */
    public static final String resp_status_unkown_error = "9999999";
    /**
     * The catch-all code sits apart from the sequential range 0000001 to 0000014, so a new
     * specific error can take 0000015 without clashing with it.
     */
    public static final String resp_msg_unkown_error = "未知错误";

    /**
     * 图片
     */
    public static String facePicture;
    /**
     * 请求状态错误
     */
    public static final int req_error = 2;
    /**
     * 获取用户信息调用接口时返回成功的码值
     */
    public static final String token_resp_status_success = "10000";
    /**
     * 该用户还没有注册人脸
     */
    public static final int user_exists_no = 0;
    /**
     * 该用户已经注册人脸
     */
    public static final int user_exists_yes = 1;

}
