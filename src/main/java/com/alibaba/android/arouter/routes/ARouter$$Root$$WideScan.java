package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "WideScan" route group: ARouter loads ARouter$$Group$$WideScan when a "/WideScan/..." path is first built.
 */
public class ARouter$$Root$$WideScan implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("WideScan", ARouter$$Group$$WideScan.class);
  }
}
