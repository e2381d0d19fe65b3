package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.template.view.activity.TemplateGroupActivity;

import java.util.Map;

/**
 * Route group "Templates", in the form ARouter generates: the @Route of the template module. */
public class ARouter$$Group$$Templates implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Templates/List", RouteMeta.build(RouteType.ACTIVITY, TemplateGroupActivity.class, "/templates/list", "templates", null, -1, -2147483648));
  }
}
