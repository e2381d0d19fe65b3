/*
 * Wraps the advertisement layout loaded from ResourceIds.LayoutIds.mainLayout, whose root must be
 * a ConstraintLayout, and keeps direct references to four child views so callers avoid repeated
 * lookups. Callers get an instance from inflate, which inflates the layout and then hands the root
 * to bind, or from bind on a view that is already inflated. bind looks each child up by ID in a
 * fixed order and throws a NullPointerException that names the first ID it cannot resolve. All
 * fields are final, so a binding stays tied to the view tree it was built from.
 */
package com.talmevia.bizuikit.splash.advertisement.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** 广告视图绑定类 */
public final class AdvertisementViewBinding implements ViewBinding {
    // 根布局
    @NonNull public final ConstraintLayout rootLayout;

    // 广告图片
    @NonNull public final ImageView adImage;

    // 动画视图
    @NonNull public final LottieAnimationView lottieView;

    // 标题文本
    @NonNull public final TextView titleText;

    // 跳过文本
    @NonNull public final TextView skipText;

    /**
     * Stores the given views as they are, with no lookup or null check, so bind is the path that
     * confirms each view exists.
     */
    public AdvertisementViewBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView adImage,
            @NonNull LottieAnimationView lottieView,
            @NonNull TextView titleText,
            @NonNull TextView skipText
    ) {
        this.rootLayout = rootLayout;
        this.adImage = adImage;
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.skipText = skipText;
    }

    @Override @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * With no parent, the root gets no layout params from a container and is left unattached.
     */
    @NonNull
    public static AdvertisementViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvertisementViewBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root; attachToRoot
        // is false so the call returns the inflated root rather than the parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.mainLayout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView and builds the binding; rootView itself must be
     * a ConstraintLayout, or the cast in the constructor call throws ClassCastException.
     */
    @NonNull
    public static AdvertisementViewBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so a null result can be reported by
        // exactly that ID.
        int id;
        // The labeled block lets a failed lookup at any depth drop to one shared error path
        // instead of repeating the throw at each level.
        missingId: {
            id = ResourceIds.ViewIds.titleView;
            ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adImage != null) {
                id = ResourceIds.ViewIds.iconView;
                LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                if (lottieView != null) {
                    id = ResourceIds.ViewIds.labelView;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ResourceIds.ViewIds.containerView;
                        TextView skipText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (skipText != null) {
                            return new AdvertisementViewBinding(
                                (ConstraintLayout) rootView,
                                adImage,
                                lottieView,
                                titleText,
                                skipText
                            );
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; the success path returns from inside
            // the nested checks.
            break missingId;
        }
        // Converts the numeric ID to its resource name for a readable message; if the very first
        // lookup fails, for example, id is still ResourceIds.ViewIds.titleView and that name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
