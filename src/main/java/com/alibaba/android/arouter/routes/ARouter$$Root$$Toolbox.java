package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Toolbox" route group: ARouter loads ARouter$$Group$$Toolbox when a "/Toolbox/..." path is first built.
 */
public class ARouter$$Root$$Toolbox implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Toolbox", ARouter$$Group$$Toolbox.class);
  }
}
