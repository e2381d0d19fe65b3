/*
 * Satisfies EventTracker with fourteen empty method bodies, so events sent to an instance are
 * dropped; the class has no fields, so instances hold no state between calls and calls never
 * throw.
 */
package app.tracking;

import app.common.code.TrackingContext;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * No-op EventTracker implementation.
 */
public class NoOpTracker implements EventTracker {
    /**
     * Parameters two and three are named eventName and accountId here but accountId and eventName
     * in EventTracker; the caller's position decides the value.
     */
    @Override
    public void onAccountUpdated(String eventType, String eventName, String accountId, String category, Object vendor,
                                 String userIdentifier, String displayName, String currency, Boolean isActive,
                                 String statusLabel, Object value, String tagList, Hashtable properties) {
    }

    @Override
    public void onDeviceEvent(String eventType, String eventName, String deviceModel, Object deviceId, String category,
                              String vendor, String os, String osVersion, boolean isEmulator, String carrier,
                              String manufacturer, Object metadata, String brand, Hashtable properties) {
    }

    @Override
    public void onErrorReported(String eventType, String eventName, String errorCode, String message) {
    }

    @Override
    public void onEventWithProperties(String eventType, String eventName, String category, ArrayList values,
                                      String title, String subtitle, String source, Hashtable properties) {
    }

    /**
     * EventTracker calls these parameters userId and sessionId; the eventType and eventName labels
     * here are local only.
     */
    @Override
    public void onLogout(String eventType, String eventName) {
    }

    @Override
    public void onOrderPlaced(String eventType, String eventName, String orderId, ArrayList items, String currency,
                              String total) {
    }

    /**
     * The screenName here occupies the interface's preferredLocation slot; the interface's
     * screenName comes first.
     */
    @Override
    public void onPageLeft(String eventType, String eventName, String screenName) {
    }

    @Override
    public void onPurchaseRecorded(String eventType, String eventName, String orderId, ArrayList items, String currency,
                                   String total) {
    }

    /**
     * The interface names the second parameter method, not eventName; the String in that slot is
     * whatever the caller passes there.
     */
    @Override
    public void onRequestTracked(String eventType, String eventName, String url, TrackingContext context) {
    }

    @Override
    public void onScreenViewed(String eventType, String eventName, String screenName) {
    }

    @Override
    public void onSessionClosed(String eventType, String eventName) {
    }

    @Override
    public void onSessionOpened(String eventType, String eventName, String sessionId, TrackingContext deviceContext) {
    }

    /**
     * EventTracker's seventh parameter, an Object here named quantity, is called cycle there, and
     * its final Object is statusCode rather than amount.
     */
    @Override
    public void onTransactionCompleted(String eventType, String eventName, String transactionId, String productId,
                                       String category, String vendor, Object quantity, String currency, String status,
                                       Object amount) {
    }

    @Override
    public void onUserIdentified(String eventType, String eventName) {
    }
}
