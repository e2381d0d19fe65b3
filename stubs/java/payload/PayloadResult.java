// Stand-in for the live-chat SDK's payload result (vendor SDK core, not served): what a result handler of its
// trackers (app.tracking.ResultListener) is given; nothing reads it.
package payload;

public class PayloadResult {
}
