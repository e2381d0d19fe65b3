/*
 * FeatureManager callback that passes the boolean it receives in onCompleted straight to
 * FeatureRegistry.setEnabled and does nothing else.
 */
package app.feature;

import com.facebook.internal.FeatureManager;

public final class FeatureChangeListener implements FeatureManager.Callback {
   public FeatureChangeListener() {}

   @Override
   public final void onCompleted(boolean enabled) {
      FeatureRegistry.setEnabled(enabled);
   }

   public FeatureChangeListener(int i) {}
}
