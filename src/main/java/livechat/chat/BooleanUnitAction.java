/*
 * A Kotlin one-argument function that casts its argument to Boolean, ignores it, and returns
 * Unit.INSTANCE.
 */
package livechat.chat;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class BooleanUnitAction implements Function1 {
  public BooleanUnitAction() {

  }

  public BooleanUnitAction(int i) {

  }

  @Override
  public final Object invoke(Object obj) {
    Boolean value = (Boolean) obj;
    return Unit.INSTANCE;
  }
}
