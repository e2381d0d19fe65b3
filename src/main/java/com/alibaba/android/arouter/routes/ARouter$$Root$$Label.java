package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Label" route group: ARouter loads ARouter$$Group$$Label when a "/Label/..." path is first built.
 */
public class ARouter$$Root$$Label implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Label", ARouter$$Group$$Label.class);
  }
}
