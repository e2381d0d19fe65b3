/*
 * Groups payment constants into two nested holders: ResultCodes, sixteen int codes from 1000 to
 * 1015 whose field names carry only the number, and ErrorMessages, user-facing Chinese strings for
 * payment data, WeChat Pay and Google Play billing failures. Neither class holds logic or links a
 * code to a message. Each field is a static final initialised with a literal, so it is a
 * compile-time constant that the compiler copies into any class that reads it.
 */
package payment;

/**
 * 有关支付的常量
 */
public class PaymentConstants {

    /**
     * 返回结果码
     */
    public static class ResultCodes {

        /**
         * Each name matches its value one to one, e.g. resultCode1007 is 1007, so the name tells
         * nothing beyond the number itself.
         */
        public static final int resultCode1000 = 1000;

        public static final int resultCode1001 = 1001;

        public static final int resultCode1002 = 1002;

        public static final int resultCode1003 = 1003;

        public static final int resultCode1004 = 1004;

        public static final int resultCode1005 = 1005;

        public static final int resultCode1006 = 1006;

        public static final int resultCode1007 = 1007;

        public static final int resultCode1008 = 1008;

        public static final int resultCode1009 = 1009;

        public static final int resultCode1010 = 1010;

        public static final int resultCode1011 = 1011;

        public static final int resultCode1012 = 1012;

        public static final int resultCode1013 = 1013;

        public static final int resultCode1014 = 1014;

        /**
         * Highest code; the range from 1000 to 1015 holds sixteen values with no gaps.
         */
        public static final int resultCode1015 = 1015;
    }

    /**
     * 错误信息
     */
    public static class ErrorMessages {

        /**
         * 支付数据处理失败
         */
        public static final String payDataFailed = "支付数据处理失败";

        /**
         * 微信支付调用失败
         */
        public static final String wechatPayCallFailed = "微信支付调用失败";

        /**
         * 未安装微信或微信版本过低不支持微信支持
         */
        public static final String wechatNotInstalled = "未安装微信或微信版本过低不支持微信支持";

        /**
         * Google play 断开连接,请重试
         */
        public static final String googlePlayDisconnected = "Google play 断开连接，请重试";

        /**
         * 不支持谷歌支付,请升级Google play
         */
        public static final String googlePlayNotSupported = "不支持谷歌支付,请升级Google play ";

        /**
         * Google play 服务已断开，请重试
         */
        public static final String googlePlayServiceDisconnected = "Google play 服务已断开，请重试";

        /**
         * Google play 网络连接已断开，请检查网络
         */
        public static final String googlePlayNetworkDisconnected = "Google play 网络连接已断开，请检查网络";

        /**
         * Google play 当前购买不可用,请重试
         */
        public static final String googlePlayPurchaseUnavailable = "Google play 当前购买不可用,请重试";

        /**
         * Google play 当前商品不存在,请重试
         */
        public static final String googlePlayProductNotFound = "Google play 当前商品不存在,请重试";

        /**
         * 提供给 API 的参数无效。此错误也可能说明应用未针对结算服务正确签名或设置，或者在其清单中缺少必要的权限。
         */
        public static final String billingInvalidArgs = "提供给 API 的参数无效。此错误也可能说明应用未针对结算服务正确签名或设置，或者在其清单中缺少必要的权限。";

        /**
         * 未能消费，因为尚未拥有此商品
         */
        public static final String itemNotOwned = "未能消费，因为尚未拥有此商品";
    }

}
