package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Setting" route group: ARouter loads ARouter$$Group$$Setting when a "/Setting/..." path is first built.
 */
public class ARouter$$Root$$Setting implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Setting", ARouter$$Group$$Setting.class);
  }
}
