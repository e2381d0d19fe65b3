package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Collection" route group: ARouter loads ARouter$$Group$$Collection when a "/Collection/..." path is first built.
 */
public class ARouter$$Root$$Collection implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Collection", ARouter$$Group$$Collection.class);
  }
}
