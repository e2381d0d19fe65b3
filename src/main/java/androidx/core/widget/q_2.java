// Stand-in under a shrinker-renamed name for androidx.core.widget.TextViewCompat (s = setCompoundDrawableTintList).
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.TextView;

public final class q_2 {
    private q_2() {
    }

    public static void s(TextView textView, ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(textView, tint);
    }
}
