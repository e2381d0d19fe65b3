// Stand-in for play-services-maps' TileOverlayOptions (com.google.android.gms:play-services-maps, no registry here serves it): the
// copied map delegates (app.maps.delegate) only name it as a parameter type.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
}
