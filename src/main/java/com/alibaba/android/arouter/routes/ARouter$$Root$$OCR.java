package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "OCR" route group: ARouter loads ARouter$$Group$$OCR when a "/OCR/..." path is first built.
 */
public class ARouter$$Root$$OCR implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("OCR", ARouter$$Group$$OCR.class);
  }
}
