/*
 * Defines the callback set an analytics tracker must implement: session, screen, account, device,
 * order, purchase, transaction, request and error events. Each event is passed as loose strings
 * and objects plus Hashtable or ArrayList property bags. Every method returns void and declares no
 * exceptions, so callers get no result or failure signal back.
 */
package app.tracking;

import app.common.code.TrackingContext;

import java.util.ArrayList;
import java.util.Hashtable;

public interface EventTracker {

  /**
   * DummyTracker and the other implementers give these thirteen parameters different names, so
   * callers must match arguments by position.
   */
  void onAccountUpdated(String eventType, String accountId, String eventName, String category, Object userId,
      String emailMasked, String phoneMasked, String locale, Boolean subscribed, String statusLabel,
      Object value, String tagList, Hashtable traits);

  /**
   * The ninth parameter is a primitive boolean, so it cannot be null, unlike the Boolean in
   * onAccountUpdated.
   */
  void onDeviceEvent(String eventType, String deviceId, String deviceModel, Object deviceInfo, String osType,
      String deviceName, String locale, String country, boolean isLowRamDevice, String carrier,
      String manufacturer, Object metadata, String appVersion, Hashtable traits);

  void onErrorReported(String eventType, String eventName, String errorCode, String message);

  void onEventWithProperties(String category, String action, String label, ArrayList params,
      String title, String subtitle, String source, Hashtable traits);

  void onLogout(String userId, String sessionId);

  /**
   * The final amount argument is a String, not a numeric type, here and in onPurchaseRecorded.
   */
  void onOrderPlaced(String eventType, String orderId, String status, ArrayList items, String currency,
      String amountMicros);

  void onPageLeft(String screenName, String screenTitle, String preferredLocation);

  void onPurchaseRecorded(String eventType, String eventName, String purchaseId, ArrayList items,
      String currency, String amountMicros);

  void onRequestTracked(String eventType, String method, String url, TrackingContext context);

  void onScreenViewed(String eventType, String eventName, String screenName);

  void onSessionClosed(String eventType, String eventName);

  void onSessionOpened(String eventType, String deviceId, String osVersion, TrackingContext context);

  void onTransactionCompleted(String eventType, String accountId, String planName, String planType,
      String currency, String priceOrId, Object cycle, String emailMasked, String blob,
      Object statusCode);

  void onUserIdentified(String userId, String name);
}
