/*
 * Key names for bridge payloads. In each of the 22 constants the value is spelled exactly like the
 * field name, and no two values repeat. Being compile-time constants, they are inlined into the
 * classes that read them, and those classes must be recompiled after a value changes.
 */
package app.jsbridge;

/**
 * JavaScript 与原生桥接的参数键名常量
 * <p>
 * 定义 JSBridge 数据交换时使用的参数键名
 */
public class JsBridgeParams {

    public static final String jumpType = "jumpType";              // 跳转类型
    public static final String linkType = "linkType";              // 链接类型
    /**
     * jumpUrl, jumpLink, linkType and jumpLinkType are four separate keys, so a reader looking up
     * one of them will not find data sent under another.
     */
    public static final String jumpUrl = "jumpUrl";                // 跳转链接
    public static final String jumpLinkType = "jumpLinkType";      // 跳转链接类型
    public static final String jumpLink = "jumpLink";              // 跳转链接地址
    public static final String sku = "sku";                        // SKU 信息
    public static final String prizeId = "prizeId";                // 奖品 ID
    public static final String productId = "productId";            // 产品 ID
    public static final String productName = "productName";        // 产品名称
    public static final String isFullScreen = "isFullScreen";      // 是否全屏显示
    public static final String eventName = "eventName";            // 事件名称
    public static final String params = "params";                  // 参数数据
    public static final String nativePage = "nativePage";          // 原生页面
    public static final String pageUrl = "pageUrl";                // 页面地址
    public static final String pageTitle = "pageTitle";            // 页面标题
    public static final String index = "index";                    // 索引值
    public static final String agreementItems = "agreementItems";  // 协议条目列表
    public static final String pageId = "pageId";                  // 页面 ID
    public static final String title = "title";                    // 标题
    public static final String body = "body";                      // 内容
    public static final String isUpgrade = "isUpgrade";            // 是否升级
    public static final String token = "token";            // 用户token
}
