/*
 * Registers five Login screens in the route table passed to loadInto, one RouteMeta per path. Each
 * is an ACTIVITY in group "login" with no parameter type map, priority -1 and extras
 * Integer.MIN_VALUE. A repeated put replaces the entry, so reloading is harmless.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.login.view.activity.CreateAccountActivity;
import com.landarix.login.view.activity.EmailLoginActivity;
import com.landarix.login.view.activity.LoginActivity;
import com.landarix.login.view.activity.MemberCodeLoginActivity;
import com.landarix.login.view.activity.UserPolicyActivity;

import java.util.Map;

public class ARouter$$Group$$Login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Login/Email", RouteMeta.build(RouteType.ACTIVITY, EmailLoginActivity.class, "/login/email", "login", null, -1, Integer.MIN_VALUE));
    // The key repeats the group name as its last segment, "/Login/Login", and opens LoginActivity.
    atlas.put("/Login/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/Login/MemberCode", RouteMeta.build(RouteType.ACTIVITY, MemberCodeLoginActivity.class, "/login/membercode", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/Login/UserPolicy", RouteMeta.build(RouteType.ACTIVITY, UserPolicyActivity.class, "/login/userpolicy", "login", null, -1, Integer.MIN_VALUE));
    // "createAccount" starts in lowercase, unlike the other Login keys, so callers must match that
    // case. The stored path is "/login/createaccount".
    atlas.put("/Login/createAccount", RouteMeta.build(RouteType.ACTIVITY, CreateAccountActivity.class, "/login/createaccount", "login", null, -1, Integer.MIN_VALUE));
  }
}
