/*
 * Sets up a LabelTextView from a LabelTextEntity, and measures how wide an entity's text needs to
 * be at a given height by using a temporary view that is never attached to a window.
 */
package com.landarix.phomemo.ui.label.labeledit.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelTextView;
import com.landarix.phomemo.utils.TypefaceUtil;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;

public class LabelTextUtil {
    /**
     * Builds a detached proxy view and applies the entity to it. It then pins both min and max
     * text size to the height, so the text is measured at exactly that size. This replaces the max
     * size that applyTextEntity set, because it runs afterwards. Returns the proxy's
     * getNeedWidth().
     */
    public static float getNeedLength(Context context, float height, LabelTextEntity labelTextEntity) {
        LabelTextView proxyTextView = new LabelTextView(context);
        applyTextEntity(proxyTextView, labelTextEntity);
        proxyTextView.setMinTextSize((int) height);
        proxyTextView.setMaxTextSize((int) height);
        // MeasureSpec.UNSPECIFIED is 0, so using the bare mode constant as a whole spec means size
        // 0 with no constraint, and the view measures at its natural size.
        int size = View.MeasureSpec.UNSPECIFIED;
        proxyTextView.measure(size, size);
        return proxyTextView.getNeedWidth();
    }

    /**
     * Letter spacing is divided by 10, so a stored 5 becomes 0.5. Text size is truncated to int.
     */
    public static void applyTextEntity(LabelTextView labelTextView, LabelTextEntity labelTextEntity) {
        labelTextView.setMaxTextSize((int) labelTextEntity.getTextSize());

        // Calling equals on the literal makes a null direction fall through to orientation 1.
        if ("vertical".equals(labelTextEntity.getPrintDirection())) {
            labelTextView.setOrientation(2);
        } else {
            labelTextView.setOrientation(1);
        }

        labelTextView.setText(labelTextEntity.getText());
        // TextUtils.isEmpty treats both null and "" as empty, and either case shows the resource
        // hint.
        if (!TextUtils.isEmpty(labelTextEntity.getText())) {
            labelTextView.setHint(null);
        } else {
            labelTextView.setHint(R.string.Key_ImportContents);
        }
        labelTextView.setLetterSpacing(labelTextEntity.getLetterSpacing() / 10f);
        labelTextView.setLineSpacing(labelTextEntity.getLineSpacing(), 1.0f);
        labelTextView.setBold(labelTextEntity.isBold());
        labelTextView.setUnderLine(labelTextEntity.isUnderLine());
        labelTextView.setItalic(labelTextEntity.isItalic());
        // A null font falls back to the default from TypefaceUtil.
        if (labelTextEntity.getFontFace() != null) {
            labelTextView.setTypeface(labelTextEntity.getFontFace());
        } else {
            labelTextView.setTypeface(TypefaceUtil.INSTANCE.getDefault());
        }
    }
}
