/*
 * SessionTracker that keeps no state: lifecycle and setter calls do nothing, and both getters
 * return null.
 */
package app.tracking;

import java.util.Hashtable;

/**
 * No-op SessionTracker implementation.
 */
public class NoOpSessionTracker implements SessionTracker {

  @Override
  public void onPause() {
    /* no-op */
  }

  @Override
  public void onStartWithParams(String sessionId, String userId, String channel, String osVersion,
      String appVersion, Hashtable metadata) {
    /* no-op */
  }

  @Override
  public String getSessionId() {
    // Stays null even after onStartWithParams, so callers must cope with a missing session id.
    return null;
  }

  @Override
  public void onResume() {
    /* no-op */
  }

  @Override
  public void onStop() {
    /* no-op */
  }

  @Override
  public void setUserId(String memberId) {
    /* no-op */
  }

  @Override
  public String getUserId() {
    return null;
  }

  @Override
  public void setOptOut(boolean value) {
    /* no-op */
  }

  @Override
  public void onClose() {
    /* no-op */
  }

  public boolean isTracking() {
    // Not declared by SessionTracker, so it is reachable only through this class's type.
    return false;
  }
}
