/*
 * Reads the app environment name stored under the Config section of SpUtils and maps it to a
 * normalized name, a short environment code and a release flag. A missing value reads as
 * GooglePlay, so an unset environment counts as production everywhere.
 */
package com.landarix.basiclib.util;

import java.util.Arrays;
import java.util.Map;

public class AppEnvConfig {

    public static final String CONFIG_SECTION = "Config";

    public static String getAppEnv() {
        return SpUtils.get(CONFIG_SECTION, "appEnv", "GooglePlay");
    }

    /**
     * 规范化环境配置
     */
    public static String getNormalizedAppEnv() {
        String appEnv = getAppEnv();
        if ("UAT".equals(appEnv)) {
            // UAT环境
            return "UAT";
        } else if ("GooglePlay".equals(appEnv)) {
            // 生产环境
            return "GooglePlay";
        } else {
            // 其它非生产环境
            return "TEZT";
        }
    }

    public static String getEnvCode() {
        Map<String, String> envMap = MapUtils.mapOfThreePairs(
                "DEV", "test",
                "TEZT", "test",
                "UAT", "uat");
        String appEnv = getAppEnv();
        // Looks up the raw stored name rather than the normalized one, so GooglePlay and any name
        // outside the three keys yield prod.
        return envMap.getOrDefault(appEnv, "prod");
    }

    public static boolean hasAppEnv() {
        return SpUtils.contains(CONFIG_SECTION, "appEnv");
    }

    /**
     * 是否非正式上线环境，即测试、开发环境
     */
    public static boolean isNonReleaseEnv() {
        String targetEnv = getAppEnv();
        return !Arrays.asList(
                "GooglePlay",
                "UAT"
        ).contains(targetEnv);
    }

}
