package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Image" route group: ARouter loads ARouter$$Group$$Image when a "/Image/..." path is first built.
 */
public class ARouter$$Root$$Image implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Image", ARouter$$Group$$Image.class);
  }
}
