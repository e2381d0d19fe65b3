// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): marks classes and methods that carry its hooks.
package com.tencent.qapmsdk.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker only; nothing reads it.
 */
@Retention(RetentionPolicy.CLASS)
public @interface QAPMInstrumented {
}
