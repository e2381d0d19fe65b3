/*
 * Rx zip combiner: returns the first string unless it is empty or equals the second, in which case
 * null.
 */
package login.rx;

import io.reactivex.rxjava3.functions.BiFunction;

public final class StringPairMerger implements BiFunction {

  public StringPairMerger() {
  }

  public StringPairMerger(int i) {
  }

  @Override
  public final Object apply(Object a, Object b) throws Throwable {
    return AuthRxHelper.pickDistinctValue((String) a, (String) b);
  }
}
