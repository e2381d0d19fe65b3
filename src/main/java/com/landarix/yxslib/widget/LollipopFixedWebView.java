/*
 * WebView subclass whose constructors each forward their arguments unchanged to the matching
 * WebView constructor and add no behavior of their own.
 */
package com.landarix.yxslib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import android.annotation.TargetApi;

public class LollipopFixedWebView extends WebView {

  public LollipopFixedWebView(Context context) {
    super(context);
  }

  public LollipopFixedWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Forwards to WebView's four-argument style constructor, which the platform added in API level
   * 21.
   */
  @TargetApi(21)
  public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Forwards WebView's constructor that takes a private-browsing flag.
   */
  public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
    super(context, attrs, defStyleAttr, privateBrowsing);
  }

  /**
   * Returns the given context as it is, without wrapping it.
   */
  public static Context passThroughContext(Context context) { return context; }
}
