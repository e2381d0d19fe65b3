package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "LW" route group: ARouter loads ARouter$$Group$$LW when a "/LW/..." path is first built.
 */
public class ARouter$$Root$$LW implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("LW", ARouter$$Group$$LW.class);
  }
}
