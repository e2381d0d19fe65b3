/*
 * Binds a ConstraintLayout-rooted dialog layout for entering a width and a height to a holder of
 * nineteen child views plus the root. inflate creates the view and hands it to bind, and bind
 * resolves each child in a fixed order through nested checks. The first missing child ends the
 * search and is reported by its resource name, so a holder is built only when every lookup
 * succeeded. The constructor then copies each argument into its matching final field, and the
 * fields never change afterwards.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooChangeSizeDialogBinding implements ViewBinding {

    /**
     * The arguments are positional and match the field order: the lock checkbox, three container
     * layouts, the height then width inputs, the cancel and confirm images, and the title view.
     * After those come the height texts, the two material texts, the width texts, and the two line
     * views; swapping two arguments of the same type would compile but store views in the wrong
     * fields.
     */
    public TattooChangeSizeDialogBinding(@NonNull ConstraintLayout cl, @NonNull CheckBox cb,
                                         @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
                                         @NonNull ConstraintLayout cl4, @NonNull EditText et,
                                         @NonNull EditText et2, @NonNull ImageView iv, @NonNull ImageView iv2, @NonNull View v,
                                         @NonNull TextView tv, @NonNull TextView tv2, @NonNull TextView tv3,
                                         @NonNull MaterialTextView mvt, @NonNull MaterialTextView mvt2,
                                         @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull View v2,
                                         @NonNull View v3) {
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
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static TattooChangeSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters for the inflated root; attaching is done
     * separately by addView, so parent must be non-null when toParent is true.
     */
    @NonNull
    public static TattooChangeSizeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean toParent) {
        View itemView = inflater.inflate(AppResources.Layout2.tattooChangeSizeDialog, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static TattooChangeSizeDialogBinding bind(@NonNull View itemView) {
        // The checkbox stored in cbLockSwitch is looked up under AppResources.Id.timeTablePrint,
        // so the layout must keep that id on the checkbox.
        int id = AppResources.Id.timeTablePrint;
        CheckBox cb = ViewBindings.findChildViewById(itemView, id);
        if (cb != null) {
            // The lookups that follow reuse id, so after any failure it still holds the id that
            // was being searched for.
            id = AppResources.Id.clDialogView;
            ConstraintLayout cl = ViewBindings.findChildViewById(itemView, id);
            if (cl != null) {
                id = AppResources.Id.clEditHeight;
                ConstraintLayout cl2 = ViewBindings.findChildViewById(itemView, id);
                if (cl2 != null) {
                    id = AppResources.Id.clEditWidth;
                    ConstraintLayout cl3 = ViewBindings.findChildViewById(itemView, id);
                    if (cl3 != null) {
                        // etHeight is resolved before etWidth, which sets which input gets
                        // reported when both are absent.
                        id = AppResources.Id.etHeight;
                        EditText et = ViewBindings.findChildViewById(itemView, id);
                        if (et != null) {
                            id = AppResources.Id.etWidth;
                            EditText et2 = ViewBindings.findChildViewById(itemView, id);
                            if (et2 != null) {
                                // imgCancel and imgSure are both ImageView and are told apart only
                                // by their ids.
                                id = AppResources.Id.imgCancel;
                                ImageView iv = ViewBindings.findChildViewById(itemView, id);
                                if (iv != null) {
                                    id = AppResources.Id.imgSure;
                                    ImageView iv2 = ViewBindings.findChildViewById(itemView, id);
                                    if (iv2 != null) {
                                        // titleView, vLine1 and vLine2 are typed only as View, so
                                        // any view type with these ids is accepted.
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
                                                        // These two lookups expect MaterialTextView; a plain
                                                        // TextView under either id fails the cast at the
                                                        // assignment with ClassCastException, not with the
                                                        // missing-view message.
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
                                                                            // The last two lookups are the divider lines; only
                                                                            // when vLine2 is also found does the method leave
                                                                            // the nested checks with a result.
                                                                            id = AppResources.Id.vLine1;
                                                                            View v2 = ViewBindings.findChildViewById(itemView, id);
                                                                            if (v2 != null) {
                                                                                id = AppResources.Id.vLine2;
                                                                                View v3 = ViewBindings.findChildViewById(itemView, id);
                                                                                if (v3 != null) {
                                                                                    // The root is cast only after all nineteen children
                                                                                    // are found, so a layout with the wrong root type
                                                                                    // still pays for the full lookup before failing.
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
        // For example, if tvHeightRange is missing, id was set to tvHeightRange just before its
        // lookup, so the message names it and no later lookup runs.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Filled from the view under timeTablePrint.
     */
    @NonNull
    public final CheckBox cbLockSwitch;
    @NonNull
    public final ConstraintLayout clDialogView;
    @NonNull
    public final ConstraintLayout clEditHeight;
    @NonNull
    public final ConstraintLayout clEditWidth;
    @NonNull
    public final EditText etHeight;
    @NonNull
    public final EditText etWidth;
    @NonNull
    public final ImageView imgCancel;
    @NonNull
    public final ImageView imgSure;
    /**
     * The type is View, so only View methods are available here without a cast.
     */
    @NonNull
    public final View titleView;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvHeightRange;
    @NonNull
    public final TextView tvHeightUnit;
    /**
     * tvLockWidthAndHeight and tvTitle are the only MaterialTextView fields, and the other texts
     * are plain TextView.
     */
    @NonNull
    public final MaterialTextView tvLockWidthAndHeight;
    @NonNull
    public final MaterialTextView tvTitle;
    @NonNull
    public final TextView tvWidth;
    @NonNull
    public final TextView tvWidthRange;
    @NonNull
    public final TextView tvWidthUnit;
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
}
