/*
 * Session tracker contract: lifecycle hooks for start, pause, resume, stop and close, plus user
 * id, opt-out and session id accessors.
 */
package app.tracking;

import java.util.Hashtable;

public interface SessionTracker {

  void onPause();

  void onStartWithParams(String sessionId, String email, String deviceId, String osVersion,
      String osType, Hashtable appContext);

  String getSessionId();

  void onResume();

  void onStop();

  void setUserId(String userKey);

  String getUserId();

  void setOptOut(boolean optedOut);

  void onClose();
}
