/*
 * Gives typed access to the views of the video_detail_head layout. inflate builds the view tree
 * from that layout and passes it to bind. bind looks up every required child by ID and either
 * returns a binding that holds them or throws when one is absent. Each view field is final and set
 * once by the constructor, so a binding always matches the tree it was bound to. The root
 * ConstraintLayout is exposed twice, as rootView and as container, and both point at the same
 * object.
 */
package com.landarix.community.databinding;

import community.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VideoDetailHeadBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    /**
     * Same object as rootView. bind takes it from the root itself rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * These are ConstraintLayout Group helpers, and a Group's visibility applies to every view it
     * references in the layout.
     */
    @NonNull
    public final Group groupInfo;

    @NonNull
    public final Group groupLoading;

    @NonNull
    public final Group groupOperation;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imageFullscreen;

    @NonNull
    public final ImageView imageMore;

    @NonNull
    public final ImageView imagePlay;

    @NonNull
    public final ImageView imageShare;

    @NonNull
    public final LottieAnimationView likeAnimation;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final MaterialTextView textu1;

    @NonNull
    public final MaterialTextView textu2;

    @NonNull
    public final MaterialTextView timeCurrent;

    @NonNull
    public final MaterialTextView timeStop;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final View viewCover;

    @NonNull
    public final View viewPage;

    /**
     * The parameter order differs from the field declaration order. bind passes arguments by
     * position in this order. Several parameters share a type: three Groups, five ImageViews, five
     * MaterialTextViews, two Views and two ConstraintLayouts. A swapped argument therefore still
     * compiles and wires the wrong view to a field.
     */
    public VideoDetailHeadBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
                                  @NonNull ConstraintLayout container, @NonNull Group groupLoading,
                                  @NonNull Group groupOperation, @NonNull Group groupInfo,
                                  @NonNull ImageView imageFullscreen, @NonNull ImageView imagePlay,
                                  @NonNull ImageView imageBack, @NonNull ImageView imageShare,
                                  @NonNull ImageView imageMore, @NonNull LottieAnimationView likeAnimation,
                                  @NonNull SeekBar seekBar, @NonNull MaterialTextView titleText,
                                  @NonNull MaterialTextView textu1, @NonNull MaterialTextView textu2,
                                  @NonNull MaterialTextView timeCurrent, @NonNull MaterialTextView timeStop,
                                  @NonNull View viewPage, @NonNull View viewCover,
                                  @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.groupInfo = groupInfo;
        this.groupLoading = groupLoading;
        this.groupOperation = groupOperation;
        this.imageBack = imageBack;
        this.imageFullscreen = imageFullscreen;
        this.imageMore = imageMore;
        this.imagePlay = imagePlay;
        this.imageShare = imageShare;
        this.likeAnimation = likeAnimation;
        this.seekBar = seekBar;
        this.textureView = textureView;
        this.textu1 = textu1;
        this.textu2 = textu2;
        this.timeCurrent = timeCurrent;
        this.timeStop = timeStop;
        this.titleText = titleText;
        this.viewCover = viewCover;
        this.viewPage = viewPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the inflated root are not turned into layout
        // params, and the view is not attached. The caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachment is requested, so parent only
        // supplies layout params and the view is then added by hand. This keeps root pointing at
        // the layout's own root, whereas LayoutInflater.inflate returns the parent when it
        // attaches.
        View root = inflater.inflate(R.layout.video_detail_head, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoDetailHeadBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the ID of the first view that
        // was not found.
        int id;
        // Labeled block: any failed lookup breaks out to the throw that follows it. The return
        // inside is reached only when every lookup succeeds.
        missingId:
        {
            // findChildViewById searches the descendants of rootView and returns null when nothing
            // matches or rootView is not a ViewGroup. Each result is cast to the field's type, so
            // a view of a different class under that ID throws ClassCastException instead of
            // breaking out.
            id = R.id.button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The container is the root itself, so it is cast rather than looked up, because
            // findChildViewById only searches below the root.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.group_loading;
            Group groupLoading = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupLoading == null) {
                break missingId;
            }

            id = R.id.group_operation;
            Group groupOperation = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupOperation == null) {
                break missingId;
            }

            id = R.id.group_info;
            Group groupInfo = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupInfo == null) {
                break missingId;
            }

            id = R.id.image_fullscreen;
            ImageView imageFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFullscreen == null) {
                break missingId;
            }

            id = R.id.image_play;
            ImageView imagePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePlay == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView imageBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.image_share;
            ImageView imageShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageShare == null) {
                break missingId;
            }

            id = R.id.image_more;
            ImageView imageMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageMore == null) {
                break missingId;
            }

            id = R.id.like_animation;
            LottieAnimationView likeAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (likeAnimation == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.title_text;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textu1;
            MaterialTextView textu1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textu1 == null) {
                break missingId;
            }

            id = R.id.textu2;
            MaterialTextView textu2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textu2 == null) {
                break missingId;
            }

            id = R.id.time_current;
            MaterialTextView timeCurrent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeCurrent == null) {
                break missingId;
            }

            id = R.id.time_stop;
            MaterialTextView timeStop = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeStop == null) {
                break missingId;
            }

            id = R.id.view_page;
            // viewPage and viewCover are plain Views, so no cast is applied and a view of any
            // class under these IDs is accepted.
            View viewPage = ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            id = R.id.view_cover;
            View viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) {
                break missingId;
            }

            id = R.id.texture_view;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the order the fields are
            // declared in.
            return new VideoDetailHeadBinding((ConstraintLayout) rootView, button, container, groupLoading,
                    groupOperation, groupInfo, imageFullscreen, imagePlay, imageBack, imageShare,
                    imageMore, likeAnimation, seekBar, titleText, textu1, textu2, timeCurrent,
                    timeStop, viewPage, viewCover, textureView);
        }
        // Example: if every lookup through image_share succeeds but image_more is absent, id is
        // R.id.image_more here. The message then ends with that ID's full resource name of
        // package, type and entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
