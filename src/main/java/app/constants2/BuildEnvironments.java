package app.constants2;

/**
 * Case differs between constants ("uat" vs "UAT", "DEV"); String.equals is case-sensitive, so each
 * spelling needs its own constant.
 */
public class BuildEnvironments {
    /** 测试环境 */
    public static final String testEnv = "test";
    /** UAT 环境 */
    public static final String uatEnv = "uat";
    /** 正式环境 */
    public static final String prodEnv = "prod";
    /** 开发环境 */
    public static final String devEnv = "DEV";
    /** 测试环境别名 */
    public static final String testEnvAlias = "TEZT";
    /** UAT 环境大写 */
    public static final String upperUatEnv = "UAT";
    /** Google Play 渠道 */
    public static final String googlePlayChannel = "GooglePlay";
}
