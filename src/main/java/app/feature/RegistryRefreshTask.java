/*
 * Runnable wrapper whose run calls FeatureRegistry.refresh once per invocation.
 */
package app.feature;

public final class RegistryRefreshTask implements Runnable {
   public RegistryRefreshTask() {}

   @Override
   public final void run() {
      FeatureRegistry.refresh();
   }

   public RegistryRefreshTask(int i) {}
}
