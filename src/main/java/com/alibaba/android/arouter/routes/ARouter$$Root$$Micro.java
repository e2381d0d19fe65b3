package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Micro" route group: ARouter loads ARouter$$Group$$Micro when a "/Micro/..." path is first built.
 */
public class ARouter$$Root$$Micro implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Micro", ARouter$$Group$$Micro.class);
  }
}
