/*
 * A global mutable Params slot, null until some code assigns it.
 */
package app.panel;

import com.landarix.imgpanel.model.entity.Params;

public class ParamsHolder {
    public static Params params;
}
