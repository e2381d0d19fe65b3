/*
 * Holds typed references to the views of the upload hint popup layout: a RelativeLayout root with
 * a button, an image, a linear container and a text view. Both inflate overloads inflate the
 * layout without attaching it, add the root to the parent only when asked, and pass it to bind.
 * bind looks up each child by ID and builds the binding only when all four are found; otherwise it
 * throws.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import document.R;

public final class UploadHintPopupWindowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialTextView textView;

    public UploadHintPopupWindowBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton button,
            @NonNull ImageView imageView, @NonNull LinearLayout container,
            @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadHintPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadHintPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards makes the returned view the
        // inflated RelativeLayout itself rather than the parent, which is what bind casts.
        View root = inflater.inflate(R.layout.upload_hint_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadHintPopupWindowBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after a break it names the first
        // missing view in the exception message.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path below; only
        // the path where every lookup succeeds returns from inside it.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.text_view;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type fails
            // here with a ClassCastException.
            return new UploadHintPopupWindowBinding((RelativeLayout) rootView, button, imageView,
                    container, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
