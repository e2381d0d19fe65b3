/*
 * invoke casts its argument to Boolean and returns un.f_2.a of it.
 */
package livechat.chat;

import Gq.l_2;

public final class BooleanMapper implements l_2 {

  public BooleanMapper() {
  }

  public BooleanMapper(int i) {
  }

  @Override
  public final Object invoke(Object a) {
    return un.f_2.a((Boolean) a);
  }
}
