package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "material" route group: ARouter loads ARouter$$Group$$material when a "/material/..." path is first built.
 */
public class ARouter$$Root$$material implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("material", ARouter$$Group$$material.class);
  }
}
