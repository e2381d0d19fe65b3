/*
 * Wires a printer domain update as RxJava Singles and reduces the outcome to one Boolean for a
 * callback. runValidatedRequest zips a token from PrinterRemoteClient with the domain name the
 * printer reports. It keeps the token only if it is non-empty and differs from that name,
 * configures the printer with it, and delivers true only when no step failed. The five wrapping
 * methods each call a throwing helper and rethrow any Throwable unchecked.
 */
package login.rx;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import app.printer.binding.PrinterRemoteClient;

import io.reactivex.rxjava3.functions.BiFunction;

import printer3.DualModePrinter;

import rxlifecycle.LifecycleSubscribeOnIoTransformer;

public class AuthRxHelper {

  public static String pickDistinctValueSafe(String a, String b) {
    try {
      return pickDistinctValue(a, b);
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  public static void observeValue(DualModePrinter printer, String screenName, SingleEmitter emitter) {
    try {
      configureDomainWith(printer, screenName, emitter);
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  public static void emitDomainNameSafe(DualModePrinter printer, SingleEmitter emitter) {
    try {
      emitDomainName(printer, emitter);
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  /**
   * Only builds the Single; configureDomain runs each time it is subscribed.
   */
  public static SingleSource fetchValueSingle(DualModePrinter printer, String screenName) {
    try {
      return createConfigureSingle(printer, screenName);
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  public static void deliverResultSafe(Consumer callback, Boolean result, Throwable error) {
    try {
      deliverResult(callback, result, error);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * When the combiner yields null, RxJava 3 raises a NullPointerException for it, so
   * configureDomain is skipped and the callback gets false.
   */
  public static void runValidatedRequest(DualModePrinter printer, Consumer<Boolean> callback) {
    // With token "t1" and domain "d1" the combiner returns "t1"; with both "t1", or an empty
    // token, it returns null.
    BiFunction combiner = new StringPairMerger(0);
    // Combine both values, configure the printer with the result and report success
    Single.zip(
            new PrinterRemoteClient().fetchToken(),
            Single.create(emitter -> {
              // The domain query is skipped once the subscriber has disposed.
              if (!emitter.isDisposed()) {
                printer.queryDomainName(emitter::onSuccess);
              }
            }),
            combiner)
        .flatMap(token -> createConfigureSingle(printer, (String) token))
        .compose(new LifecycleSubscribeOnIoTransformer<>(0))
        .subscribe((result, error) -> deliverResult(callback, (Boolean) result, (Throwable) error));
  }

  public static void emitDomainName(DualModePrinter printer, SingleEmitter emitter) throws Throwable {
    if (!emitter.isDisposed()) {
      printer.queryDomainName(value -> emitter.onSuccess(value));
    }
  }

  public static String pickDistinctValue(String a, String b) throws Throwable {
    boolean emptyA = TextUtils.isEmpty(a);
    // A null or empty a, or an a equal to b, gives null; otherwise a itself.
    return emptyA || TextUtils.equals(a, b) ? null : a;
  }

  public static void configureDomainWith(DualModePrinter printer, String value, SingleEmitter emitter)
      throws Throwable {
    printer.configureDomain(value, emitter::onSuccess);
  }

  public static SingleSource createConfigureSingle(DualModePrinter printer, String value)
      throws Throwable {
    return Single.create(emitter -> configureDomainWith(printer, value, emitter));
  }

  public static void deliverResult(Consumer callback, Boolean result, Throwable error)
      throws Throwable {
    if (callback != null) {
      // Testing error first keeps result, which is null on failure, from being unboxed.
      boolean success = error == null && result;
      callback.accept(success);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T lets the compiler treat the throw as unchecked; the return type only lets
    // callers write throw rethrowUnchecked(...).
    throw (T) thrown;
  }
}
