package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.community.view.activity.CommunityActivity;

import java.util.Map;

/**
 * Route group "Community", in the form ARouter generates: the @Route of the community module. */
public class ARouter$$Group$$Community implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Community/List", RouteMeta.build(RouteType.ACTIVITY, CommunityActivity.class, "/community/list", "community", null, -1, -2147483648));
  }
}
