package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Printer" route group: ARouter loads ARouter$$Group$$Printer when a "/Printer/..." path is first built.
 */
public class ARouter$$Root$$Printer implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Printer", ARouter$$Group$$Printer.class);
  }
}
