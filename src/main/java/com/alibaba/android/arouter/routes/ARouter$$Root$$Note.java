package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "Note" route group: ARouter loads ARouter$$Group$$Note when a "/Note/..." path is first built.
 */
public class ARouter$$Root$$Note implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Note", ARouter$$Group$$Note.class);
  }
}
