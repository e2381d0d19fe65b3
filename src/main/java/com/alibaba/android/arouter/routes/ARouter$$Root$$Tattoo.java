package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Tattoo" route group: ARouter loads ARouter$$Group$$Tattoo when a "/Tattoo/..." path is first built.
 */
public class ARouter$$Root$$Tattoo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Tattoo", ARouter$$Group$$Tattoo.class);
  }
}
