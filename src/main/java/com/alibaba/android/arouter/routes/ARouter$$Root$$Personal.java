package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Personal" route group: ARouter loads ARouter$$Group$$Personal when a "/Personal/..." path is first built.
 */
public class ARouter$$Root$$Personal implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Personal", ARouter$$Group$$Personal.class);
  }
}
