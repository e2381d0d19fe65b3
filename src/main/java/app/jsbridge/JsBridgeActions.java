/*
 * String constants naming bridge actions. Each one is a compile-time constant, so Java inlines its
 * value into every class that reads it, and a changed value takes effect only after those classes
 * are recompiled. Of the 28 values, 27 are distinct, because jumpPage and jumpPageAlt share one
 * literal.
 */
package app.jsbridge;

/**
 * JavaScript 与原生桥接的动作常量
 * <p>
 * 定义 H5 页面通过 JSBridge 调用原生功能时使用的动作标识
 */
public class JsBridgeActions {

    /**
     * The value starts with an uppercase H while the field name does not, so an exact,
     * case-sensitive comparison would miss the spelling "h5AccountRefresh".
     */
    public static final String h5AccountRefresh = "H5AccountRefresh";              // 账户数据刷新
    public static final String goSubscribe = "goSubscribe";                        // 跳转订阅页
    public static final String paySubscribe = "paySubscribe";                      // 发起支付
    public static final String restorePurchase = "restorePurchase";                // 恢复购买
    public static final String goPrivacyPolicy = "goPrivacyPolicy";                // 跳转隐私政策
    public static final String goUserAgreement = "goUserAgreement";                // 跳转用户协议
    public static final String redeemDiscountCode = "redeemDiscountCode";          // 兑换折扣码
    public static final String jumpPage = "jumpPage";                              // 跳转页面
    public static final String getHeaders = "getHeaders";                          // 获取请求头
    public static final String getUserInfo = "getUserInfo";                        // 获取用户信息
    public static final String getSubscribeDefaultData = "getSubscribeDefaultData"; // 获取订阅默认数据
    public static final String trackEvent = "trackEvent";                          // 埋点事件上报
    public static final String getSubscribePrefetchData = "getSubscribePrefetchData"; // 获取预取的订阅数据
    /**
     * This holds the same literal as jumpPage, so the two fields compare equal and any map or
     * switch keyed on the value sees only one action. A switch that lists both fields as case
     * labels fails to compile because the constant is duplicated.
     */
    public static final String jumpPageAlt = "jumpPage";                           // 跳转页面
    public static final String checkPaperStatus = "checkPaperStatus";              // 检查纸张状态
    public static final String questionResolveEnquire = "questionResolveEnquire";  // 问题解决咨询
    public static final String connectGuide = "connectGuide";                      // 连接引导
    public static final String complete = "complete";                              // 完成操作
    public static final String getPrinterInfo = "getPrinterInfo";                  // 获取打印机信息
    public static final String back = "back";                                      // 返回上一页
    public static final String getCustomHeader = "getCustomHeader";                // 获取自定义头部
    public static final String getScreenMargin = "getScreenMargin";                // 获取屏幕边距
    public static final String intoService = "intoService";                        // 进入服务
    public static final String headerReady = "headerReady";                        // 头部就绪通知
    public static final String getCustomConfig = "getCustomConfig";                // 获取自定义配置
    public static final String onAgreementItemClick = "onAgreementItemClick";      // 协议条目点击
    public static final String onPageLoaded = "onPageLoaded";                      // 页面加载完成
    public static final String getToken = "getToken";                              // 获取 token
}
