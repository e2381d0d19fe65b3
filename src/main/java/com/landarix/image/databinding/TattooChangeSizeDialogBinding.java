package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

/**
 * Binds the dialog root and nineteen child views, all required; bind fails if any one is absent.
 */
public final class TattooChangeSizeDialogBinding implements ViewBinding {

    /**
     * Parameters must follow field order. Several neighbours share a type (three
     * ConstraintLayouts, two EditTexts, two ImageViews, three TextViews), so swapping two of them
     * still compiles but binds the wrong views.
     */
    public TattooChangeSizeDialogBinding(@N_2 ConstraintLayout cl, @N_2 CheckBox cb,
                                         @N_2 ConstraintLayout cl2, @N_2 ConstraintLayout cl3,
                                         @N_2 ConstraintLayout cl4, @N_2 EditText et,
                                         @N_2 EditText et2, @N_2 ImageView iv, @N_2 ImageView iv2, @N_2 View v,
                                         @N_2 TextView tv, @N_2 TextView tv2, @N_2 TextView tv3,
                                         @N_2 MaterialTextView mvt, @N_2 MaterialTextView mvt2,
                                         @N_2 TextView tv4, @N_2 TextView tv5, @N_2 TextView tv6, @N_2 View v2,
                                         @N_2 View v3) {
        super();
        this.rootView = cl;
        this.cbLockSwitch = cb;
        this.clDialogView = cl2;
        this.clEditHeight = cl3;
        this.clEditWidth = cl4;
        this.etHeight = et;
        this.etWidth = et2;
        this.imgCancel = iv;
        this.imgSure = iv2;
        this.titleView = v;
        this.tvHeight = tv;
        this.tvHeightRange = tv2;
        this.tvHeightUnit = tv3;
        this.tvLockWidthAndHeight = mvt;
        this.tvTitle = mvt2;
        this.tvWidth = tv4;
        this.tvWidthRange = tv5;
        this.tvWidthUnit = tv6;
        this.vLine1 = v2;
        this.vLine2 = v3;
    }

    @Override
    @N_2
    public final View getRoot() {
        return this.rootView;
    }

    @N_2
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @N_2
    public static TattooChangeSizeDialogBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static TattooChangeSizeDialogBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
                                                        boolean toParent) {
        // Inflated unattached so bind receives the layout root; the optional addView afterwards is
        // the only attachment.
        View itemView = inflater.inflate(AppResources.Layout2.tattooChangeSizeDialog, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Lookups follow constructor order and stop at the first null. Because id is overwritten
     * before each lookup, the exception always names the first absent view, never a later one.
     */
    @N_2
    public static TattooChangeSizeDialogBinding bind(@N_2 View itemView) {
        // cbLockSwitch is bound from the view with id timeTablePrint, not from an id named after
        // the field.
        int id = AppResources.Id.timeTablePrint;
        CheckBox cb = ViewBindings.findChildViewById(itemView, id);
        if (cb != null) {
            id = AppResources.Id.clDialogView;
            ConstraintLayout cl = ViewBindings.findChildViewById(itemView, id);
            if (cl != null) {
                id = AppResources.Id.clEditHeight;
                ConstraintLayout cl2 = ViewBindings.findChildViewById(itemView, id);
                if (cl2 != null) {
                    id = AppResources.Id.clEditWidth;
                    ConstraintLayout cl3 = ViewBindings.findChildViewById(itemView, id);
                    if (cl3 != null) {
                        id = AppResources.Id.etHeight;
                        EditText et = ViewBindings.findChildViewById(itemView, id);
                        if (et != null) {
                            id = AppResources.Id.etWidth;
                            EditText et2 = ViewBindings.findChildViewById(itemView, id);
                            if (et2 != null) {
                                id = AppResources.Id.imgCancel;
                                ImageView iv = ViewBindings.findChildViewById(itemView, id);
                                if (iv != null) {
                                    id = AppResources.Id.imgSure;
                                    ImageView iv2 = ViewBindings.findChildViewById(itemView, id);
                                    if (iv2 != null) {
                                        // titleView is typed as plain View, so any widget type
                                        // with this id satisfies the lookup.
                                        id = AppResources.Id.titleView;
                                        View v = ViewBindings.findChildViewById(itemView, id);
                                        if (v != null) {
                                            id = AppResources.Id.tvHeight;
                                            TextView tv = ViewBindings.findChildViewById(itemView, id);
                                            if (tv != null) {
                                                id = AppResources.Id.tvHeightRange;
                                                TextView tv2 = ViewBindings.findChildViewById(itemView, id);
                                                if (tv2 != null) {
                                                    id = AppResources.Id.tvHeightUnit;
                                                    TextView tv3 = ViewBindings.findChildViewById(itemView, id);
                                                    if (tv3 != null) {
                                                        id = AppResources.Id.tvLockWidthAndHeight;
                                                        MaterialTextView mvt = ViewBindings.findChildViewById(itemView, id);
                                                        if (mvt != null) {
                                                            id = AppResources.Id.tvTitle;
                                                            MaterialTextView mvt2 = ViewBindings.findChildViewById(itemView, id);
                                                            if (mvt2 != null) {
                                                                id = AppResources.Id.tvWidth;
                                                                TextView tv4 = ViewBindings.findChildViewById(itemView, id);
                                                                if (tv4 != null) {
                                                                    id = AppResources.Id.tvWidthRange;
                                                                    TextView tv5 = ViewBindings.findChildViewById(itemView, id);
                                                                    if (tv5 != null) {
                                                                        id = AppResources.Id.tvWidthUnit;
                                                                        TextView tv6 = ViewBindings.findChildViewById(itemView, id);
                                                                        if (tv6 != null) {
                                                                            id = AppResources.Id.vLine1;
                                                                            View v2 = ViewBindings.findChildViewById(itemView, id);
                                                                            if (v2 != null) {
                                                                                id = AppResources.Id.vLine2;
                                                                                View v3 = ViewBindings.findChildViewById(itemView, id);
                                                                                if (v3 != null) {
                                                                                    // The root is cast to ConstraintLayout only after
                                                                                    // all nineteen lookups succeed, so a missing child
                                                                                    // is reported ahead of a wrong root type.
                                                                                    return new TattooChangeSizeDialogBinding((ConstraintLayout) itemView, cb, cl, cl2, cl3, et, et2, iv, iv2, v, tv, tv2, tv3, mvt, mvt2, tv4, tv5, tv6, v2, v3);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached with id set to the lookup that returned null; getResourceName turns it into the
        // readable name used in the message.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @N_2
    public final ConstraintLayout rootView;
    @N_2
    public final CheckBox cbLockSwitch;
    @N_2
    public final ConstraintLayout clDialogView;
    @N_2
    public final ConstraintLayout clEditHeight;
    @N_2
    public final ConstraintLayout clEditWidth;
    @N_2
    public final EditText etHeight;
    @N_2
    public final EditText etWidth;
    @N_2
    public final ImageView imgCancel;
    @N_2
    public final ImageView imgSure;
    @N_2
    public final View titleView;
    @N_2
    public final TextView tvHeight;
    @N_2
    public final TextView tvHeightRange;
    @N_2
    public final TextView tvHeightUnit;
    @N_2
    public final MaterialTextView tvLockWidthAndHeight;
    @N_2
    public final MaterialTextView tvTitle;
    @N_2
    public final TextView tvWidth;
    @N_2
    public final TextView tvWidthRange;
    @N_2
    public final TextView tvWidthUnit;
    @N_2
    public final View vLine1;
    @N_2
    public final View vLine2;
}
