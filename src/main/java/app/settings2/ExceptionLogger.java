/*
 * Implements ErrorHandler by writing the exception's full stack trace to the Android error log
 * under the tag ExceptionLogger.
 */
package app.settings2;

import android.util.Log;

import a4BatchprintingDelete.ErrorHandler;

public final class ExceptionLogger implements ErrorHandler {

  public ExceptionLogger() {
  }

  public ExceptionLogger(int i) {
  }

  @Override
  public final void logError(Exception exception) {
    Log.e("ExceptionLogger", Log.getStackTraceString(exception));
  }

}
