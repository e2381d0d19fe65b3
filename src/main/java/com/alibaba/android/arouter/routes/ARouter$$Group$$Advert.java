/*
 * Fills the route table passed to loadInto with the six Advert screens, one RouteMeta per path,
 * each pointing at an activity class in the advert package. Every entry has type ACTIVITY, group
 * "advert", no parameter type map, priority -1 and extras Integer.MIN_VALUE, and the path stored
 * in the RouteMeta is the key in lowercase.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.advert.view.activity.AdvertDetailActivity;
import com.landarix.advert.view.activity.CreditsDetailActivity;
import com.landarix.advert.view.activity.CreditsRulesActivity;
import com.landarix.advert.view.activity.LotteryWebViewActivity;
import com.landarix.advert.view.activity.SimpleWebViewActivity;
import com.landarix.advert.view.activity.WebSubMemberActivity;

import java.util.Map;

public class ARouter$$Group$$Advert implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map keys compare as exact strings, so the key "/Advert/CreditsDetail" and the stored path
    // "/advert/creditsdetail" are different keys. Putting a key again replaces its entry, so
    // calling loadInto twice leaves the same table.
    atlas.put("/Advert/CreditsDetail", RouteMeta.build(RouteType.ACTIVITY, CreditsDetailActivity.class, "/advert/creditsdetail", "advert", null, -1, Integer.MIN_VALUE));
    atlas.put("/Advert/CreditsRules", RouteMeta.build(RouteType.ACTIVITY, CreditsRulesActivity.class, "/advert/creditsrules", "advert", null, -1, Integer.MIN_VALUE));
    atlas.put("/Advert/Detail", RouteMeta.build(RouteType.ACTIVITY, AdvertDetailActivity.class, "/advert/detail", "advert", null, -1, Integer.MIN_VALUE));
    atlas.put("/Advert/LotteryActivity", RouteMeta.build(RouteType.ACTIVITY, LotteryWebViewActivity.class, "/advert/lotteryactivity", "advert", null, -1, Integer.MIN_VALUE));
    atlas.put("/Advert/SimpleActivity", RouteMeta.build(RouteType.ACTIVITY, SimpleWebViewActivity.class, "/advert/simpleactivity", "advert", null, -1, Integer.MIN_VALUE));
    atlas.put("/Advert/WebSubMember", RouteMeta.build(RouteType.ACTIVITY, WebSubMemberActivity.class, "/advert/websubmember", "advert", null, -1, Integer.MIN_VALUE));
  }
}
