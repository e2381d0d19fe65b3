/*
 * Registers seven Help screens in the route table passed to loadInto, one RouteMeta per path. All
 * are ACTIVITY routes in group "help" with no parameter type map, priority -1 and extras
 * Integer.MIN_VALUE. Putting an existing key again replaces its entry, so loading twice yields the
 * same table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.help.view.activity.CustomerServiceActivity;
import com.landarix.help.view.activity.FAQActivity;
import com.landarix.help.view.activity.FeedbackActivity;
import com.landarix.help.view.activity.ManualActivity;
import com.landarix.help.view.activity.SupportActivity;
import com.landarix.help.view.activity.TechnicalSupportActivity;
import com.landarix.help.view.activity.TutorialActivity;

import java.util.Map;

public class ARouter$$Group$$Help implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Help/CustomerService", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceActivity.class, "/help/customerservice", "help", null, -1, Integer.MIN_VALUE));
    // The map key keeps the capitals of "FAQ", while the stored path is "/help/faq".
    atlas.put("/Help/FAQ", RouteMeta.build(RouteType.ACTIVITY, FAQActivity.class, "/help/faq", "help", null, -1, Integer.MIN_VALUE));
    atlas.put("/Help/Feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/help/feedback", "help", null, -1, Integer.MIN_VALUE));
    atlas.put("/Help/Manual", RouteMeta.build(RouteType.ACTIVITY, ManualActivity.class, "/help/manual", "help", null, -1, Integer.MIN_VALUE));
    atlas.put("/Help/Support", RouteMeta.build(RouteType.ACTIVITY, SupportActivity.class, "/help/support", "help", null, -1, Integer.MIN_VALUE));
    atlas.put("/Help/Tutorial", RouteMeta.build(RouteType.ACTIVITY, TutorialActivity.class, "/help/tutorial", "help", null, -1, Integer.MIN_VALUE));
    // This is the only key in the group whose last segment starts in lowercase,
    // "technicalSupport". The stored path lowercases it to "/help/technicalsupport".
    atlas.put("/Help/technicalSupport", RouteMeta.build(RouteType.ACTIVITY, TechnicalSupportActivity.class, "/help/technicalsupport", "help", null, -1, Integer.MIN_VALUE));
  }
}
