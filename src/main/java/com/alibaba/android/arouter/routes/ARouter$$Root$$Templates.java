package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Templates" route group: ARouter loads ARouter$$Group$$Templates when a "/Templates/..." path is first built.
 */
public class ARouter$$Root$$Templates implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Templates", ARouter$$Group$$Templates.class);
  }
}
