package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "ScreenPrinter" route group: ARouter loads ARouter$$Group$$ScreenPrinter when a "/ScreenPrinter/..." path is first built.
 */
public class ARouter$$Root$$ScreenPrinter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ScreenPrinter", ARouter$$Group$$ScreenPrinter.class);
  }
}
