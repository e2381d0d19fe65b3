package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Nfc" route group: ARouter loads ARouter$$Group$$Nfc when a "/Nfc/..." path is first built.
 */
public class ARouter$$Root$$Nfc implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Nfc", ARouter$$Group$$Nfc.class);
  }
}
