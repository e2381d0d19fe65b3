/*
 * Runnable that runs LegacyMigrator.migrateAll on whichever thread executes it.
 */
package app.settings2;

public final class ConfigMigrationTask implements Runnable {

  public ConfigMigrationTask() {
  }

  public ConfigMigrationTask(int i) {
  }

  @Override
  public final void run() {
    LegacyMigrator.migrateAll();
  }

}
