/*
 * Shows text in an auto-dismissing popup with an arrow, built on AutoDismissPopupWindow. The
 * overrides tell the superclass which view ids are the arrow and the body, and createContentView
 * supplies the inflated popup_text layout and keeps its TextView. Each constructor passes the
 * gravity with fixed values of 10 dp and 0, then sets the text and the arrow color. The color
 * falls back to popup_bg when none is given.
 */
package com.landarix.basicres.view.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.widget.popupwindow.AutoDismissPopupWindow;

import resources.R;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class TextPopupWindow extends AutoDismissPopupWindow {

    public TextView textView;

    @Override
    public int getArrowId() {
        return R.id.popup_bg_arrow;
    }

    @Override
    public int getBodyId() {
        return R.id.popup_text;
    }

    /**
     * The body uses textView, so createContentView must already have run during super(...); the
     * field has no initializer, so such an assignment is kept.
     */
    public TextPopupWindow(ComponentActivity activity, @StringRes int textRes, @ColorRes int arrowColorRes, int gravity) {
        super(activity, gravity, SystemBarUtils.dpToPx(10), 0);
        textView.setText(textRes);
        int clr = activity.getColor(arrowColorRes);
        setArrowColor(clr);
    }

    public TextPopupWindow(ComponentActivity activity, @StringRes int textRes, int gravity) {
        super(activity, gravity, SystemBarUtils.dpToPx(10), 0);
        textView.setText(textRes);
        int clr = activity.getColor(R.color.popup_bg);
        setArrowColor(clr);
    }

    public TextPopupWindow(Fragment fragment, @StringRes int textRes, int gravity) {
        super(fragment, gravity, SystemBarUtils.dpToPx(10), 0);
        textView.setText(textRes);
        int clr = fragment.requireContext().getColor(R.color.popup_bg);
        setArrowColor(clr);
    }

    public TextPopupWindow(ComponentActivity activity, String text, int gravity) {
        super(activity, gravity, SystemBarUtils.dpToPx(10), 0);
        textView.setText(text);
        int clr = activity.getColor(R.color.popup_bg);
        setArrowColor(clr);
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to parent, so the superclass decides where the returned view
        // goes.
        View v = inflater.inflate(R.layout.popup_text, parent, false);
        textView = v.findViewById(R.id.popup_text);
        return v;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextGravity(int gravity) {
        textView.setGravity(gravity);
    }

}
