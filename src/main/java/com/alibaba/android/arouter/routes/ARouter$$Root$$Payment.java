package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Payment" route group: ARouter loads ARouter$$Group$$Payment when a "/Payment/..." path is first built.
 */
public class ARouter$$Root$$Payment implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Payment", ARouter$$Group$$Payment.class);
  }
}
