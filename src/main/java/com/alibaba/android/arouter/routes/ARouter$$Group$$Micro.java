package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.micro.view.activity.MicroEditActivity;

import java.util.Map;

/**
 * Route group "Micro", in the form ARouter generates: the @Route of the micro-text module. */
public class ARouter$$Group$$Micro implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Micro/Editor", RouteMeta.build(RouteType.ACTIVITY, MicroEditActivity.class, "/micro/editor", "micro", null, -1, -2147483648));
  }
}
