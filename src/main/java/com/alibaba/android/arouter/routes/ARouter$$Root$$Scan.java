package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Scan" route group: ARouter loads ARouter$$Group$$Scan when a "/Scan/..." path is first built.
 */
public class ARouter$$Root$$Scan implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Scan", ARouter$$Group$$Scan.class);
  }
}
