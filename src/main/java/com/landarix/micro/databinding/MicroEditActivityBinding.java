/*
 * View binding for the micro edit layout, whose root is a LinearLayout holding an EditText and a
 * print toolbar. inflate always inflates without attaching and adds the view to parent itself when
 * asked. bind then finds each required child by id and builds the binding, failing fast with the
 * resource name of the first view it cannot find.
 */
package com.landarix.micro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import resources.R;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MicroEditActivityBinding implements ViewBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final PrintToolbar toolbar;
    @NonNull
    public final LinearLayout rootView;

    public MicroEditActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
            @NonNull PrintToolbar toolbar) {
        this.rootView = rootView;
        this.editText = editText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MicroEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MicroEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the returned view the layout root rather than the
        // parent, which bind needs; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.micro_edit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MicroEditActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its id first, so breaking out leaves id set to the
        // view that was not found. A missing toolbar, for example, puts the toolbar id's name in
        // the message.
        missingId: {
            id = R.id.edit_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout.
            return new MicroEditActivityBinding((LinearLayout) rootView, editText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
