package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Document" route group: ARouter loads ARouter$$Group$$Document when a "/Document/..." path is first built.
 */
public class ARouter$$Root$$Document implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Document", ARouter$$Group$$Document.class);
  }
}
