/*
 * Callbacks for the start and finish of URL loads and of traffic events.
 */
package com.tencent.qapmsdk;

public interface TrafficEventListener {
    void onUrlStarted(String url);

    void onUrlFinished(String url);

    void onEventStarted(TrafficEvent event);

    void onEventFinished(TrafficEvent event);
}
