/*
 * Puts the two activity routes of the Education group into ARouter's route map when the group
 * loads; the map keys keep their capitals while each RouteMeta carries the lowercase path and
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.education.enlightenment.view.activity.EnlightenmentActivity;
import com.landarix.education.EducationActivity;

import java.util.Map;

/**
 * Route group "Education", in the form ARouter generates: the @Routes of the early-education module. */
public class ARouter$$Group$$Education implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // null means no typed parameters; -1 and -2147483648 (Integer.MIN_VALUE) are @Route's defaults
    // for priority and extras.
    atlas.put("/Education/Enlightenment", RouteMeta.build(RouteType.ACTIVITY, EnlightenmentActivity.class, "/education/enlightenment", "education", null, -1, -2147483648));
    atlas.put("/Education/Home", RouteMeta.build(RouteType.ACTIVITY, EducationActivity.class, "/education/home", "education", null, -1, -2147483648));
  }
}
