/*
 * Generic response envelope that Gson fills from a server reply: the JSON status becomes code,
 * alongside logId, message, the typed data payload and a paging flag. Callers compare code against
 * the constants here, and CODE_SUCCESS marks success.
 */
package com.landarix.basiclib.api.quin;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

public class QuinResult<T> {
    /**
     * A reply with no status leaves code at its default of 0, which matches none of these
     * constants.
     */
    public static final int CODE_SUCCESS = 2000;

    // 未知错误
    public static final int CODE_UNKNOWN_ERROR = 5010;

    // 手机号格式错误
    public static final int CODE_PHONE_INVALID = 5011;
    public static final int CODE_TOKEN_ERROR_EXPIRE = 5012;

    public static final int CODE_ACCOUNT_INVALID = 5013;

    // 重复发送验证码
    public static final int CODE_SEND_MSG_FREQUENT = 5031;

    // 验证码校验失败
    public static final int CODE_CODE_MSG_INVALID = 5029;

    // 登录账户已经与第三方绑定
    public static final int CODE_AUTH_ALREADY_BINDING = 5028;
    // 授权参数缺失
    public static final int CODE_AUTH_ARGUMENT_MISSING = 5024;
    // 登录失败
    public static final int CODE_AUTH_LOGIN_FAIL = 5025;

    // 第三方注册失败
    public static final int CODE_THIRD_PART_REGISTER_FAIL = 5027;

    /**
     * Same value as CODE_THIRD_PART_REGISTER_FAIL, so a code of 5027 matches both, and a switch
     * can use only one of them as a case label.
     */
    public static final int CODE_ACCOUNT_NOT_EXIST = 5027;

    // 账户注销
    public static final int CODE_ACCOUNT_DEACTIVATE = 5026;

    public static final int CODE_BINDING_FAILED_IP_IS_NOT_USE = 5045;

    // 密码错误
    public static final int CODE_PASSWORD_ERROR = 5054;

    // 仅显示服务端message返回信息 SHOW_MSG
    public static final int CODE_SHOW_MSG = 5039;

    // deepSearchEmpty 深层搜索结果为空
    public static final int CODE_DEEP_SEARCH_EMPTY = 5000;

    // 已存在
    public static final int CODE_DATA_EXIST = 5002;

    // ai抠图次数用完
    public static final int CODE_AI_CUTOUT_FREE_QUOTA_EXHAUSTED = 6005;

    // 剩余特权次数不足
    public static final int CODE_NO_PRIVILEGE_TIMES = 6006;

    public static final int CODE_AI_CUTOUT_MORE_THAN_USED = 6012;

    // 已是会员
    public static final int CODE_MEMBER_SUBSCRIBED = 6013;
    public static final int CODE_NUMBER_NO_PACK = 6035;

    // 订单校验失败
    public static final int CODE_ORDER_VERIFY_ERROR = 6040;

    // 优惠码无效
    public static final int CODE_DISCOUNT_INVALID = 6036;

    // 优惠码不存在
    public static final int CODE_DISCOUNT_NON_EXIST = 6037;

    // 优惠码使用完
    public static final int CODE_DISCOUNT_USED = 6038;

    // 会员码失效
    public static final int CODE_MEMBER_CODE_LOSE_EFFECTIVE = 6042;

    // 会员码错误
    public static final int CODE_MEMBER_CODE_ERROR = 6043;

    // 邮箱和会员码不匹配
    public static final int CODE_MEMBER_CODE_AND_EMAIL_MISMATCH = 6044;

    public static final int CODE_SUB_RECOVERY = 6025;

    // 其他设备登录，
    public static final int CODE_OTHER_LOGIN = 5058;

    // 邮箱已存在
    public static final int CODE_EMAIL_EXIST = 5059;

    // 邮箱不存在
    public static final int CODE_EMAIL_NOT_EXIST = 5060;

    // 用户名已经存在
    public static final int CODE_USER_NAME_EXIST = 5064;
    public static final int CODE_OLD_PASSWORD_ERROR = 5067;

    public static final int CODE_OPERATION_BUSY = 5069;
    public static final int CODE_ACCOUNT_CANCELLED = 5070;

    public static final int CODE_TOKEN_REFRESH_EXPIRE = 5068;


    // 单日请求量超限
    public static final int CODE_SINGLE_DAY_REQUEST_LIMIT = 60045;

    // 小时级请求量超限
    public static final int CODE_HOURLY_REQUEST_LIMIT = 60046;
    public static final int CODE_NON_MEMBER_USE_ONLINE = 60047;

    // 文件无表格
    public static final int CODE_EXCEL_NO_TABLE = 60057;

    // 图片违规
    public static final int CODE_IMAGE_VIOLATION = 60049;

    //磨耗次数达到
    public static final int CODE_OCR_QUOTA_EXHAUSTED = 60056;

        // 格式错误
    public static final int CODE_OCR_FORMAT_INCORRECT = 40000;

    // key错误
    public static final int CODE_OCR_KEY_FAILURE = 40001;
    //  没有本身的资源
    public static final int CODE_OCR_RESOURCE_NOT_FOUND = 40004;

    /**
     * Gson maps this from a JSON key with the same name; it stays false when the key is absent.
     */
    public boolean hasNextPage;

    /**
     * Maps the JSON key "status" onto code; without the annotation Gson would look for "code".
     */
    @SerializedName("status")
    public int code;

    @SerializedName("logId")
    public String logId;

    public String message;
    /**
     * Its type comes from the declared service return type, for example QuinResult<TokenResult> in
     * AuthApi, which the Gson converter uses. It is null when the reply has no data.
     */
    public T data;

    /**
     * logId is left out of this text.
     */
    @Override
    public @NonNull String toString() {
        return "QuinResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", hasNextPage=" + hasNextPage +
                '}';
    }
}
