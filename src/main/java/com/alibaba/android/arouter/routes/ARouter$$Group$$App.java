/*
 * Registers five App screens in the route table passed to loadInto, one RouteMeta per path. Each
 * is an ACTIVITY in group "app" with no parameter type map, priority -1 and extras
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.activity.MaterialContainerActivity;
import com.landarix.phomemo.view.activity.PreschoolMaterialActivity;
import com.landarix.phomemo.view.activity.SplashActivity;
import com.landarix.phomemo.view.activity.StoreActivity;

import java.util.Map;

public class ARouter$$Group$$App implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/App/Main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/App/MaterialContainerActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialContainerActivity.class, "/app/materialcontaineractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/App/Splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splash", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/App/Store", RouteMeta.build(RouteType.ACTIVITY, StoreActivity.class, "/app/store", "app", null, -1, Integer.MIN_VALUE));
    // Unlike the other keys here, the last segment of "/App/preschoolMaterial" starts in
    // lowercase, and a caller must use that exact spelling. The stored path
    // "/app/preschoolmaterial" is lowercased like the rest.
    atlas.put("/App/preschoolMaterial", RouteMeta.build(RouteType.ACTIVITY, PreschoolMaterialActivity.class, "/app/preschoolmaterial", "app", null, -1, Integer.MIN_VALUE));
  }
}
