package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.toolbox.view.activity.ToolBoxActivity;

import java.util.Map;

/**
 * Route group "Toolbox", in the form ARouter generates: the one @Route of the toolbox module. */
public class ARouter$$Group$$Toolbox implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Toolbox/Home", RouteMeta.build(RouteType.ACTIVITY, ToolBoxActivity.class, "/toolbox/home", "toolbox", null, -1, -2147483648));
  }
}
