package marker;

/** Marks the basic-scan screens (scan home and crop) among the app's activities. */
public interface ActivityMarker {
}
