/*
 * Predicate on SpliceItem that passes each item to the static SpliceModeFragment.hasImage and
 * returns that result.
 */
package app.edit.fragment;

import com.landarix.image.multi.model.entity.SpliceItem;

import java.util.function.Predicate;

public final class SpliceItemPredicate implements Predicate<SpliceItem> {
  public SpliceItemPredicate() {}

  @Override public final boolean test(SpliceItem t) {
    return SpliceModeFragment.hasImage(t);
  }

  public SpliceItemPredicate(int i) {}
}
