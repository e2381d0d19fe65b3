/*
 * Offers logging calls for startup, click, exposure, pay, error and page events plus two Hashtable
 * variants, all with empty bodies. It implements no interface, so it is used through its own type,
 * and every argument, null included, is ignored.
 */
package app.tracking;

import java.util.Hashtable;

/**
 * No-op tracker.
 */
public class ParamTracker {

  public void logStartupEvent(String key1, String value1, String key2, String value2, String key3, String value3, String key4) {
    /* no-op */
  }

  public void logClickEvent(String eventType, String sessionId, String pageName, String moduleName, String slotId, String slotName, String extraName) {
    /* no-op */
  }

  public void logExposureEvent(String eventType, String sessionId, String pageName, String moduleName, String slotId, String slotName, String extraName) {
    /* no-op */
  }

  public void logPayEvent(String eventType, String sessionId, String pageName, String moduleName, String slotId, String slotName, String extraName) {
    /* no-op */
  }

  public void logWithParams(Hashtable adConfigMap, String eventName) {
    /* no-op */
  }

  public void logErrorEvent(String eventType, String sessionId, String pageName, String moduleName, String slotId, String slotName, String extraName) {
    /* no-op */
  }

  public void logPageEvent(String eventType, String sessionId, String deviceId, String eventName, String userId, String appId) {
    /* no-op */
  }

  /**
   * The map is neither read nor kept, so changing it afterwards has no effect here.
   */
  public void logGlobalParams(Hashtable paramMap) {
    /* no-op */
  }
}
