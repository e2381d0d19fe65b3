/*
 * Registers five SelvoLia screens in the route table passed to loadInto, one RouteMeta per path.
 * Each is an ACTIVITY in group "selvolia" with no parameter type map, priority -1 and extras
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.selvolia.view.activity.SelvoLiaActivity;
import com.landarix.selvolia.view.activity.GreetingCardListActivity;
import com.landarix.selvolia.view.activity.PMemoActivity;
import com.landarix.selvolia.view.activity.PostcardListActivity;
import com.landarix.selvolia.view.activity.TodoListListActivity;

import java.util.Map;

public class ARouter$$Group$$SelvoLia implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/SelvoLia/Home" opens SelvoLiaActivity.
    atlas.put("/SelvoLia/Home", RouteMeta.build(RouteType.ACTIVITY, SelvoLiaActivity.class, "/selvolia/home", "selvolia", null, -1, Integer.MIN_VALUE));
    // The key writes "Pmemo" while the class is PMemoActivity. Callers must use the key's
    // spelling.
    atlas.put("/SelvoLia/Pmemo", RouteMeta.build(RouteType.ACTIVITY, PMemoActivity.class, "/selvolia/pmemo", "selvolia", null, -1, Integer.MIN_VALUE));
    atlas.put("/SelvoLia/greetingCard", RouteMeta.build(RouteType.ACTIVITY, GreetingCardListActivity.class, "/selvolia/greetingcard", "selvolia", null, -1, Integer.MIN_VALUE));
    atlas.put("/SelvoLia/postCard", RouteMeta.build(RouteType.ACTIVITY, PostcardListActivity.class, "/selvolia/postcard", "selvolia", null, -1, Integer.MIN_VALUE));
    atlas.put("/SelvoLia/todoList", RouteMeta.build(RouteType.ACTIVITY, TodoListListActivity.class, "/selvolia/todolist", "selvolia", null, -1, Integer.MIN_VALUE));
  }
}
