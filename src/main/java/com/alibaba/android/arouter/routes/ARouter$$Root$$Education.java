package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Education" route group: ARouter loads ARouter$$Group$$Education when a "/Education/..." path is first built.
 */
public class ARouter$$Root$$Education implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Education", ARouter$$Group$$Education.class);
  }
}
