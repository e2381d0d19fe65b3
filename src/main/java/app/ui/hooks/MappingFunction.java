/*
 * Implements l_2 by casting its argument to Zn.a_2 and returning Hooks.map's result.
 */
package app.ui.hooks;

import Gq.l_2;
import Zn.a_2;

public final class MappingFunction implements l_2 {

    @Override
    public Object invoke(Object any) {
        return Hooks.map((a_2) any);
    }
}
