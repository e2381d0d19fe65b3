package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Community" route group: ARouter loads ARouter$$Group$$Community when a "/Community/..." path is first built.
 */
public class ARouter$$Root$$Community implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Community", ARouter$$Group$$Community.class);
  }
}
