package com.landarix.phomemo.ui.print.template.widget.callingcard;

import android.content.Context;

/** Makes the calling-card template of a type (1 to 3, the types the calling-card screen accepts). */
public final class CallingCardFactory {

    private CallingCardFactory() {
    }

    public static BaseCallingCard createCallingCardView(Context context, int type) {
        switch (type) {
            case 2:
                return new CallingCard2(context);
            case 3:
                return new CallingCard3(context);
            default:
                return new CallingCard1(context);
        }
    }
}
