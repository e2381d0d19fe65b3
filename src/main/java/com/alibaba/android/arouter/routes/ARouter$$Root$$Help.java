package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Help" route group: ARouter loads ARouter$$Group$$Help when a "/Help/..." path is first built.
 */
public class ARouter$$Root$$Help implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Help", ARouter$$Group$$Help.class);
  }
}
