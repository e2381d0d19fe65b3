/*
 * Stream filter keeping non-null, non-empty strings; any non-String input fails the cast with
 * ClassCastException.
 */
package printer;

import java.util.function.Predicate;

public final class NonEmptyPredicate implements Predicate {
  public NonEmptyPredicate() {
  }

  public NonEmptyPredicate(int i) {
  }

  @Override
  public final boolean test(Object input) {
    return PrinterModels.isNonEmpty((String) input);
  }
}
