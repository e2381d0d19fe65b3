// Stand-in for the live-chat SDK's event context (vendor SDK core, not served): the request or device context its
// event trackers (app/tracking) are handed; they read nothing from it.
package app.common.code;

public class TrackingContext {
}
