/*
 * Binds the user_name_input_activity layout, resolving a ConstraintLayout root and eleven
 * descendants into final fields. These include a Lottie animation view, a ScrollView, a
 * FrameLayout, the PhoTextInputEditView input and a ThemeToolbar. inflate builds the tree and
 * hands it to bind, which walks the ids in a fixed order. It returns a binding only when all
 * eleven resolve and otherwise throws with the name of the first missing id. Four fields come from
 * ids whose names differ from the field names, so bind is the place to check which view each field
 * holds.
 */
package com.landarix.personal.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.PhoTextInputEditView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UserNameInputActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from loading_animation; binding only resolves the view and starts no playback.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from the name_input id.
     */
    @NonNull
    public final PhoTextInputEditView inputView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ThemeToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Filled from label_text, the id that UserNameCheckActivityBinding maps to its titleText.
     */
    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView hintText;

    /**
     * Filled from input_divider.
     */
    @NonNull
    public final View divider;

    /**
     * Assigns without checks; bind passes only views it has already confirmed exist.
     */
    public UserNameInputActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LottieAnimationView loadingAnimation, @NonNull MaterialButton nextButton,
            @NonNull FrameLayout contentFrame, @NonNull ImageView iconImage, @NonNull PhoTextInputEditView inputView,
            @NonNull ScrollView scrollView, @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView hintText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.nextButton = nextButton;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.inputView = inputView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same root as getRoot, typed as ConstraintLayout.
        return rootLayout;
    }

    @NonNull
    public static UserNameInputActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes yield no LayoutParams and the
        // view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserNameInputActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lets the inflater build LayoutParams; attachment is always false so the
        // inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(res.R.layout.user_name_input_activity, parent, false);
        // A true flag with a null parent fails here, and a later bind failure leaves the view
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserNameInputActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Example: if loading_animation, next_button and content_frame resolve but icon_image does
        // not, id holds the icon_image id at the break. The code after the block reports that id,
        // and none of the later ids, such as name_input or scroll_view, are tried.
        missingId: {
            id = res.R.id.loading_animation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = res.R.id.next_button;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = res.R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = res.R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = res.R.id.name_input;
            PhoTextInputEditView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = res.R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = res.R.id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = res.R.id.input_title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = res.R.id.label_text;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = res.R.id.hint_text;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = res.R.id.input_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // All eleven lookups passed; the ConstraintLayout cast of the root is the last point
            // at which binding can fail.
            return new UserNameInputActivityBinding((ConstraintLayout) rootView, loadingAnimation, nextButton,
                    contentFrame, iconImage, inputView, scrollView, toolbar, titleText, subtitleText, hintText, divider);
        }
        // The resource name of the last id tried becomes the exception message, identifying the
        // exact layout entry that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
