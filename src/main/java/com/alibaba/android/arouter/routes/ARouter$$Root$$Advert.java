package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Advert" route group: ARouter loads ARouter$$Group$$Advert when a "/Advert/..." path is first built.
 */
public class ARouter$$Root$$Advert implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Advert", ARouter$$Group$$Advert.class);
  }
}
