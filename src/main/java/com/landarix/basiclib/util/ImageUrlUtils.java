package com.landarix.basiclib.util;

import android.text.TextUtils;

/**
 * 图片URL工具类
 * 提供图片URL相关的工具方法
 */
public class ImageUrlUtils {
    
    /**
     * 判断是否是阿里云OSS的URL
     * @param url 图片URL
     * @return 如果是OSS URL返回true，否则返回false
     */
    public static boolean isOssUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only an https URL whose host starts with oss matches. http links are not treated as OSS.
        return url.startsWith("https://oss");
    }
    
    /**
     * 判断是否是腾讯云COS的URL
     * @param url 图片URL
     * @return 如果是COS URL返回true，否则返回false
     */
    public static boolean isCosUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // && binds tighter than ||. So either both .cos. and .myqcloud.com must appear, or -cos.
        // alone is enough.
        return url.contains(".cos.")&&url.contains(".myqcloud.com")||url.contains("-cos.");
    }
    
    /**
     * 根据服务提供商为URL添加缩略图参数
     * @param url 图片URL
     * @param size 缩略图尺寸
     * @return 添加了服务提供商缩略图参数的URL，如果不是已知服务URL则返回原URL
     */
    public static String getThumbnailUrl(String url, int size) {
        // OSS is checked first, so a URL that matches both rules gets the OSS parameters.
        if (isOssUrl(url)) {
            // 阿里云OSS格式
            return url + "?x-oss-process=image/resize,m_lfit,w_" + size;
        } else if (isCosUrl(url)) {
            // 腾讯云COS格式
            return url + "?imageMogr2/thumbnail/" + size + "x";
        }
        // 不支持的格式，返回原URL
        return url;
    }
}
