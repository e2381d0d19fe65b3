package livechat.chat;

import functions.Callback;
import kotlin.Unit;

public final class BooleanUnitAction implements Callback {
  public BooleanUnitAction() {

  }

  /**
   * The int argument is ignored.
   */
  public BooleanUnitAction(int i) {

  }

  @Override
  public final Object invoke(Object obj) {
    // Any non-Boolean argument throws ClassCastException.
    Boolean value = (Boolean) obj;
    return Unit.INSTANCE;
  }
}
