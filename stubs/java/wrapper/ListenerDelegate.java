// Stand-in for a play-services-maps listener-holder interface (com.google.android.gms:play-services-maps, no registry
// here serves it), under the name two copied map delegates (app.maps.delegate) extend; they add their own setter.
package wrapper;

public interface ListenerDelegate {
}
