/*
 * Link interceptor for targets containing tattoo011. On a match it switches the active printer
 * model to the fixed M08F-WS if that is not already current, records the tattoo_enter_011 event,
 * and then reports a page display event whose JSON carries the deep link. The report is
 * asynchronous: it asks AttributionSdk for attribution with a 10-second timeout and tracks the
 * event in the callback. canHandleFallback also switches the model while checking the target.
 */
package tattoo;

import attribution.AttributionData;
import attribution.LinkInterceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import app.printer3.PrinterManager;
import attribution2.AttributionSdk;

import com.google.gson.Gson;
import com.landarix.sensors.model.AppElementDisplayEvent;

import kotlin.Unit;

import paper.policy.PaperManager;

import printer.sdk.PrinterPreferences;

import printer3.PrinterBase;

import rt.b_2;

public class TattooAttributionHandler implements LinkInterceptor {

  public static final String TAG = "TattooAttributionLink";


  /**
   * Targets are matched as substrings, so a target such as shop_tattoo011_a is handled too.
   */
  public static final String TATTOO_TARGET = "tattoo011";


  public static final String TATTOO_ENTER_EVENT = "tattoo_enter_011";


  public final Gson gson = new Gson();

  public static Unit onAttributionReceived(AppElementDisplayEvent event, AttributionData data) {
    return trackAttribution(event, data);
  }

  /**
   * A null data only skips the attribution field dump; the event is tracked either way.
   */
  public static Unit trackAttribution(AppElementDisplayEvent event, AttributionData data) {
    if (data != null) {
      b_2.t(TAG).a(
          "Attribution data: trackerToken=%s, trackerName=%s, network=%s, "
              + "campaign=%s, adgroup=%s, creative=%s, "
              + "clickLabel=%s, fbInstallReferrer=%s, jsonResponse=%s",
          data.trackerToken, data.trackerName, data.network,
          data.campaign, data.adgroup, data.creative,
          data.clickLabel, data.fbInstallReferrer,
          data.jsonResponse);
    }
    event.track();
    return Unit.INSTANCE;
  }


  @Override
  public boolean canHandle(@NonNull String target) {
    return target.contains(TATTOO_TARGET);
  }

  @Override
  public boolean handleDeepLink(Context context, String target, String rawDeepLink) {
    b_2.t(TAG).a("Handling deferred attribution link target: %s, deepLink: %s", target, rawDeepLink);
    if (TATTOO_TARGET.equals(target) || target.contains(TATTOO_TARGET)) {
      boolean modelChanged = switchToTargetModel();
      AttributionSdk.trackEvent(TATTOO_ENTER_EVENT);

      reportDisplayEvent(context, rawDeepLink);
      return modelChanged;
    }
    return false;
  }

  @Override
  public boolean handleDeepLinkFallback(Context context, String target, String rawDeepLink) {
    b_2.t(TAG).a("Handling attribution link target: %s, deepLink: %s", target, rawDeepLink);
    if (TATTOO_TARGET.equals(target) || target.contains(TATTOO_TARGET)) {
      switchToTargetModel();
      AttributionSdk.trackEvent(TATTOO_ENTER_EVENT);

      reportDisplayEvent(context, rawDeepLink);
      return true;
    }
    return false;
  }

  @Override
  public boolean canHandleFallback(@NonNull String adJumpTarget) {
    if (!canHandle(adJumpTarget)) {
      return false;
    }
    b_2.t(TAG).a("switchModel: immediately switching model for target: %s", adJumpTarget);
    return switchToTargetModel();

  }

  /**
   * Acts only when the current model differs. It saves and switches to M08F-WS, sets the override
   * flag from dynamic-paper support, reinitialises paper types, signals modelChanged, marks
   * records for refresh and hides the label workshop, then returns true.
   */
  public final boolean switchToTargetModel() {
    String targetModel = "M08F-WS";
    String currentModel = PrinterPreferences.getCurrentModel();

    if (!targetModel.equals(currentModel)) {
      b_2.t(TAG).a("Switching model from %s to %s", currentModel, targetModel);
      PrinterPreferences.put("currentModel", targetModel);
      PrinterManager.switchModel(targetModel);
      if (PrinterManager.currentPrinter instanceof PrinterBase) {
        ((PrinterBase) PrinterManager.currentPrinter).setOverrideFlag(
            PrinterPreferences.isDynamicPaperSupport(targetModel));
      }
      PaperManager.initPaperType();
      PrinterManager.modelChanged.setValue(true);
      PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);
      PrinterPreferences.put("label_workshop_function_show", false);
      return true;
    }
    b_2.t(TAG).a("Already on target model: %s, skip switching", targetModel);
    return false;
  }

  /**
   * Example: a deepLink of x gives event JSON with resource H5 and deep_link x, while a null
   * deepLink drops deep_link under default Gson.
   */
  public final void reportDisplayEvent(Context context, String deepLink) {
    b_2.t(TAG).a("上报 Adjust trackAppElementDisplay deepLink: %s", deepLink);
    AppElementDisplayEvent event = new AppElementDisplayEvent();
    event.setElementType("page");
    AppElementJson appJson = new AppElementJson();
    appJson.setDeepLink(deepLink);
    appJson.setResource("H5");
    event.setAppJson(gson.toJson(appJson));
    // Tracking waits for this callback. If the callback gets null, trackAttribution still tracks
    // the event.
    AttributionSdk.getAttributionWithTimeout(context, 10000L, attribution -> trackAttribution(event, attribution));
  }
}
