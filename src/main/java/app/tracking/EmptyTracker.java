/*
 * Provides an EventTracker whose fourteen callbacks all do nothing, so any event routed to an
 * instance is dropped; arguments, including nulls, are never read, so no call can fail here.
 */
package app.tracking;

import app.common.code.TrackingContext;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Empty tracker implementation; no-op for every callback.
 */
public class EmptyTracker implements EventTracker {

  @Override
  public void onAccountUpdated(String eventType, String eventName, String accountId, String category, Object vendor, String userIdentifier, String displayName, String currency, Boolean isActive, String statusLabel, Object value, String tagList, Hashtable properties) {
    /* no-op */
  }

  /**
   * The interface's second parameter is a String named deviceId; here that slot is called
   * eventName, and the Object named deviceId is fourth.
   */
  @Override
  public void onDeviceEvent(String eventType, String eventName, String deviceModel, Object deviceId, String category, String vendor, String os, String osVersion, boolean isEmulator, String carrier, String manufacturer, Object metadata, String brand, Hashtable properties) {
    /* no-op */
  }

  @Override
  public void onErrorReported(String eventType, String eventName, String errorCode, String message) {
    /* no-op */
  }

  @Override
  public void onEventWithProperties(String eventType, String eventName, String category, ArrayList values, String title, String subtitle, String source, Hashtable properties) {
    /* no-op */
  }

  @Override
  public void onLogout(String eventType, String eventName) {
    /* no-op */
  }

  /**
   * EventTracker names the second and third parameters orderId and status, so the value labelled
   * orderId here is the caller's third argument.
   */
  @Override
  public void onOrderPlaced(String eventType, String eventName, String orderId, ArrayList items, String currency, String total) {
    /* no-op */
  }

  @Override
  public void onPageLeft(String eventType, String eventName, String screenName) {
    /* no-op */
  }

  @Override
  public void onPurchaseRecorded(String eventType, String eventName, String orderId, ArrayList items, String currency, String total) {
    /* no-op */
  }

  @Override
  public void onRequestTracked(String eventType, String eventName, String url, TrackingContext context) {
    /* no-op */
  }

  @Override
  public void onScreenViewed(String eventType, String eventName, String screenName) {
    /* no-op */
  }

  @Override
  public void onSessionClosed(String eventType, String eventName) {
    /* no-op */
  }

  /**
   * In EventTracker this signature reads eventType, deviceId, osVersion, context; the names below
   * differ, but the types match slot for slot.
   */
  @Override
  public void onSessionOpened(String eventType, String eventName, String sessionId, TrackingContext deviceContext) {
    /* no-op */
  }

  @Override
  public void onTransactionCompleted(String eventType, String eventName, String transactionId, String productId, String category, String vendor, Object quantity, String currency, String status, Object amount) {
    /* no-op */
  }

  /**
   * EventTracker names these two parameters userId and name rather than eventType and eventName.
   */
  @Override
  public void onUserIdentified(String eventType, String eventName) {
    /* no-op */
  }
}
