/*
 * Holds the PathResolver used across the process, which starts as the default resolver. The
 * default removes a leading "/cgi-bin/" or "/" and any query string from a request path. Paths
 * that do not start with "/", including their query strings, come back unchanged.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

public class ResolverHolder {

    public static PathResolver resolver;

    public static final PathResolver DEFAULT_RESOLVER = new DefaultPathResolver();

    static {
        resolver = DEFAULT_RESOLVER;
    }

    public static PathResolver getResolver() {
        return resolver;
    }

    public static class DefaultPathResolver implements PathResolver {

        @Override
        public String resolve(String dirtyPath) {
            if (TextUtils.isEmpty(dirtyPath)) {
                return dirtyPath;
            }
            String ret = dirtyPath;
            if (dirtyPath.startsWith("/cgi-bin/")) {
                //拦截URL，剔除类似 "/cgi-bin/***"形式的url中，cgi-bin前缀
                int queryIndex = dirtyPath.indexOf("?");
                if (queryIndex != -1) {
                    // 9 is the length of "/cgi-bin/". For example, "/cgi-bin/login?x=1" becomes
                    // "login".
                    ret = dirtyPath.substring(9, queryIndex);
                } else {
                    ret = dirtyPath.substring(9);
                }

            } else if (dirtyPath.startsWith("/")) {
                //拦截URL，剔除首字符为"/"
                int queryIndex = dirtyPath.indexOf("?");
                if (queryIndex != -1) {
                    // For example, "/api/user?id=2" becomes "api/user", and "/?q" becomes an empty
                    // string.
                    ret = dirtyPath.substring(1, queryIndex);
                } else {
                    ret = dirtyPath.substring(1);
                }
            }
            return ret;
        }
    }
}
