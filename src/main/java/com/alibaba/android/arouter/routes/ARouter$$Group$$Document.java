/*
 * Adds the three Document screens to the route table passed to loadInto. Each is an ACTIVITY in
 * group "document" with no parameter type map, priority -1 and extras Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.document.view.activity.DocEnhancePreviewActivity;
import com.landarix.document.view.activity.DocGroupActivity;
import com.landarix.document.view.activity.DocViewingActivity;

import java.util.Map;

public class ARouter$$Group$$Document implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Document/EnhancePreview", RouteMeta.build(RouteType.ACTIVITY, DocEnhancePreviewActivity.class, "/document/enhancepreview", "document", null, -1, Integer.MIN_VALUE));
    // The key "/Document/Home" opens DocGroupActivity. The class name does not follow the path, so
    // look the target up here rather than guessing it from the key.
    atlas.put("/Document/Home", RouteMeta.build(RouteType.ACTIVITY, DocGroupActivity.class, "/document/home", "document", null, -1, Integer.MIN_VALUE));
    atlas.put("/Document/Viewing", RouteMeta.build(RouteType.ACTIVITY, DocViewingActivity.class, "/document/viewing", "document", null, -1, Integer.MIN_VALUE));
  }
}
