/*
 * Registers one route, "/LW/Home", in the table passed to loadInto. It points at SytaRelActivity
 * as an ACTIVITY in group "lw" with no parameter type map, priority -1 and extras
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.lw.view.activity.SytaRelActivity;

import java.util.Map;

public class ARouter$$Group$$LW implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/LW/Home", RouteMeta.build(RouteType.ACTIVITY, SytaRelActivity.class, "/lw/home", "lw", null, -1, Integer.MIN_VALUE));
  }
}
