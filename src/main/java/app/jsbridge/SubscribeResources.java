package app.jsbridge;

/**
 * 订阅页资源常量
 * <p>
 * 存储订阅相关的 SKU 码、配置文件路径和数据文件
 */
public class SubscribeResources {

    // === SKU 码定义 ===
    public static final String skuCode1 = "DY2025030800002";
    /**
     * SKU codes are opaque strings used exactly as written. Never trim, reformat or reorder them.
     */
    public static final String skuCode2 = "DY2025072800079";
    public static final String skuCode3 = "DY2025031900009";
    public static final String skuCode4 = "DY2025072800077";
    public static final String skuCode5 = "DY2025121700002";

    // === 配置文件路径 ===
    public static final String proPlusV2ConfigFile = "Android-Subscribe-ProPlus-Prod-V2.json";  // ProPlus V2 配置
    /**
     * File names are used verbatim. On Android's case-sensitive file systems, a change of case
     * names a different file.
     */
    public static final String proPlus021ConfigFile = "Android-Subscribe-ProPlus-Prod-021.json"; // ProPlus 021 配置
    public static final String proV2ConfigFile = "Android-Subscribe-Pro-Prod-V2.json";  // Pro V2 配置

    // === 预取数据文件 ===
    public static final String prefetchDataFile = "prefetch_data_v2.json";  // 订阅页预取数据（V2 版本）
}
