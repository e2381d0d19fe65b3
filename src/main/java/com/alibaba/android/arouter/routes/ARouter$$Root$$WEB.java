package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "WEB" route group: ARouter loads ARouter$$Group$$WEB when a "/WEB/..." path is first built.
 */
public class ARouter$$Root$$WEB implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("WEB", ARouter$$Group$$WEB.class);
  }
}
