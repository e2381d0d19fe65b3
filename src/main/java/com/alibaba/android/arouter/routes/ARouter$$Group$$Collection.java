/*
 * Registers a single route, "/Collection/CollectionService", in the table passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talmevia.collection.router.CollectionServiceImpl;

import java.util.Map;

public class ARouter$$Group$$Collection implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only PROVIDER entry in these tables, so the router treats CollectionServiceImpl
    // as a service object to obtain rather than a screen to start.
    atlas.put("/Collection/CollectionService", RouteMeta.build(RouteType.PROVIDER, CollectionServiceImpl.class, "/collection/collectionservice", "collection", null, -1, Integer.MIN_VALUE));
  }
}
