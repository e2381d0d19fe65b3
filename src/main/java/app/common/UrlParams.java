/*
 * Builds URLs by merging a query string with extra parameters and, optionally, a set of app-wide
 * parameters. buildUrl parses the URL, lets mergeQuery combine the existing and new pairs into one
 * encoded query, then reattaches that query to the original text before the first '?'. Merged
 * pairs come out in HashMap order, not their original order.
 */
package app.common;

import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.LocaleUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Url参数设置
 */
public class UrlParams {

    /**
     * 拼接公共参数及额外参数的链接
     */
    public static String appendParams(String url, Map<String, String> params) {
        return buildUrl(url, params, true);
    }

    public static String buildUrl(String url, Map<String, String> params, boolean publicParam) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url.replace("/#", ""));

        Map<String, String> newParamMap = publicParam ? publicParams() : new HashMap<>();

        if (params != null && !params.isEmpty()) {
            // Caller params are put after the public ones, so a caller value overrides a public
            // one with the same key.
            newParamMap.putAll(params);
        }
        Uri new_ = mergeQuery(uri, newParamMap);
        String queryParamsStr = new_.toString().split("\\?", 2)[1];

        String urlPath = url.contains("?") ? url.split("\\?")[0] : url;
        StringBuilder sb = new StringBuilder();
        sb.append(urlPath);
        sb.append("?");
        sb.append(queryParamsStr);
        return sb.toString();
    }

    public static Uri mergeQuery(Uri source, Map<String, String> newQueryParams) {
        Uri.Builder builder = source.buildUpon();

        // merge query
        Map<String, String> queryItems = new HashMap<>();
        if (source.getEncodedQuery() != null) {
            String[] queryParams = source.getEncodedQuery().split("&");
            for (String param : queryParams) {
                int index = param.indexOf('=');
                // A pair without '=' or with '=' first keeps its whole text as the key; an empty
                // value becomes null and is written back as "key=". Duplicate keys keep their last
                // value.
                String key = index > 0 ? param.substring(0, index) : param;
                String value =
                    index > 0 && param.length() > index + 1 ? param.substring(index + 1) : null;
                queryItems.put(key, value);
            }
        }

        for (Map.Entry<String, String> entry : newQueryParams.entrySet()) {
            // New pairs are percent-encoded here and replace any existing pair whose encoded key
            // matches.
            queryItems.put(Uri.encode(entry.getKey()), Uri.encode(entry.getValue()));
        }

        // build new query
        StringBuilder query = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : queryItems.entrySet()) {
            if (!first) {
                query.append("&");
            }
            query.append(entry.getKey());
            query.append("=");
            query.append(entry.getValue() == null ? "" : entry.getValue());
            first = false;
        }
        // Keys and values are set as already encoded; new params are escaped when merged above.
        builder.encodedQuery(query.toString());

        return builder.build();
    }

    public static Map<String, String> publicParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ua", AccountUtils.getUserAgent());
        // Falls back to the user agent when no user id is set.
        params.put("userId", TextUtils.isEmpty(ConfigFlags.getUserId()) ? AccountUtils.getUserAgent()
            : ConfigFlags.getUserId());
        params.put("lang", LocaleUtils.getLocaleTag());
        params.put("versionCode", AccountUtils.getVersionCode());
        params.put("device", "android");
        params.put("versionName", "LabelApp");
        return params;
    }

    public static String replaceLast(String str, String s1, String s2) {
        if (str == null || s1 == null || s1.isEmpty()) {
            return str;
        }
        // Only the last occurrence is replaced, so ("a.b.c", ".", "-") gives "a.b-c"; with no
        // match, a null string or an empty s1, the input comes back unchanged.
        int index = str.lastIndexOf(s1);
        if (index != -1) {
            StringBuilder builder = new StringBuilder(str);
            builder.replace(index, index + s1.length(), s2);
            str = builder.toString();
        }
        return str;
    }

}
