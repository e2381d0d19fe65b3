/*
 * Registers one route, "/Label/Home", in the table passed to loadInto. It points at
 * LabelBoxActivity as an ACTIVITY in group "label" with no parameter type map, priority -1 and
 * extras Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.label.view.activity.LabelBoxActivity;

import java.util.Map;

public class ARouter$$Group$$Label implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Label/Home", RouteMeta.build(RouteType.ACTIVITY, LabelBoxActivity.class, "/label/home", "label", null, -1, Integer.MIN_VALUE));
  }
}
