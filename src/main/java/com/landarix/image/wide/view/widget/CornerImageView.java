/*
 * A plain AppCompatImageView that adds one method, setRoundCorner, which passes the view and the
 * size to ParamsUtil.setCorner. The one- and two-argument constructors both pass 0 as the default
 * style attribute.
 */
package com.landarix.image.wide.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import in.ParamsUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CornerImageView extends AppCompatImageView {
    public CornerImageView(@NonNull Context context) {
        this(context, null);
    }

    public CornerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CornerImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundCorner(int size) {
        ParamsUtil.setCorner(this, size);
    }
}
