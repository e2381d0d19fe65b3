/*
 * Consumer that casts its argument to Paper and passes it to LegacyMigrator.savePaperByName; any
 * other argument type throws.
 */
package app.settings2;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Consumer;

public final class PaperSaver implements Consumer {

  public PaperSaver() {
  }

  public PaperSaver(int i) {
  }

  @Override
  public final void accept(Object arg) {
    LegacyMigrator.savePaperByName((Paper) arg);
  }

}
