package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "SelvoLia" route group: ARouter loads ARouter$$Group$$SelvoLia when a "/SelvoLia/..." path is first built.
 */
public class ARouter$$Root$$SelvoLia implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("SelvoLia", ARouter$$Group$$SelvoLia.class);
  }
}
