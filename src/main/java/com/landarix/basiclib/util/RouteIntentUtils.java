package com.landarix.basiclib.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/** An explicit Intent for the activity behind a route path, for callers that start it themselves (an app task). */
public class RouteIntentUtils {
    public static Intent buildIntent(Context context, String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return new Intent(context, postcard.getDestination()).putExtras(postcard.getExtras());
    }
}
