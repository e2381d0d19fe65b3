// Stand-in for play-services-maps' point-of-interest-click listener (com.google.android.gms:play-services-maps, no registry here
// serves it), under the shrunk name a copied map delegate (app.maps.delegate) takes; it calls none of its members.
package maps;

public interface PointOfInterest2 {
}
