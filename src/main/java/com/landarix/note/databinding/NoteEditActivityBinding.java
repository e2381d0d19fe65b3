/*
 * Holds typed references to the views of the noteEditActivity layout: a ConstraintLayout root plus
 * 25 further view fields. Callers either inflate the layout through inflate, which ends in bind,
 * or call bind on a root they already have. bind looks up 24 children by resource id in a fixed
 * order and builds the object only when every lookup succeeds. Otherwise it throws, naming the
 * first id it could not find. Every field is final, so the references stay fixed for the life of
 * the binding.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.note.view.widget.NoteEditView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteEditActivityBinding implements ViewBinding
{
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clBorder;
    /**
     * Not looked up by id. bind fills this field with the root view itself, so clParent and
     * rootView are the same object, and changes made through either reference affect the same
     * view.
     */
    @NonNull public final ConstraintLayout clParent;
    @NonNull public final ConstraintLayout clVipTips;
    @NonNull public final Barrier containerBottomBarrier;
    @NonNull public final FragmentContainerView fcvPanelContainer;
    @NonNull public final FrameLayout flScrollContent;
    /**
     * Held as a plain View, as guLineBar is. bind fetches both without a cast, so any view type
     * carrying the id satisfies the lookup.
     */
    @NonNull public final View guLine;
    @NonNull public final View guLineBar;
    @NonNull public final HorizontalScrollView hsvBottomBar;
    @NonNull public final ImageView ivArrow;
    /**
     * Typed as LottieAnimationView, and bind casts the found view to that type. The layout must
     * therefore declare a LottieAnimationView or a subclass for this id, or bind fails with
     * ClassCastException.
     */
    @NonNull public final LottieAnimationView ivImage;
    @NonNull public final ImageView ivSave;
    @NonNull public final ScrollView svContainer;
    @NonNull public final PrintToolbar toolbar;
    @NonNull public final MaterialTextView tvBorder;
    @NonNull public final MaterialTextView tvCutout;
    @NonNull public final MaterialTextView tvImage;
    @NonNull public final MaterialTextView tvQrCode;
    @NonNull public final MaterialTextView tvSticker;
    @NonNull public final MaterialTextView tvTable;
    @NonNull public final MaterialTextView tvText;
    @NonNull public final MaterialTextView tvTipsMessage;
    @NonNull public final View vBorderRedDot;
    /**
     * The custom NoteEditView from this module's widget package. bind casts the found view to it,
     * so the id must belong to a NoteEditView or a subclass.
     */
    @NonNull public final NoteEditView vEditArea;
    @NonNull public final View vImagePanelClose;

    public NoteEditActivityBinding (@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBorder,
            @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clVipTips,
            @NonNull Barrier containerBottomBarrier, @NonNull FragmentContainerView fcvPanelContainer,
            @NonNull FrameLayout flScrollContent, @NonNull View guLine, @NonNull View guLineBar,
            @NonNull HorizontalScrollView hsvBottomBar, @NonNull ImageView ivArrow,
            @NonNull LottieAnimationView ivImage, @NonNull ImageView ivSave, @NonNull ScrollView svContainer,
            @NonNull PrintToolbar toolbar, @NonNull MaterialTextView tvBorder, @NonNull MaterialTextView tvCutout,
            @NonNull MaterialTextView tvImage, @NonNull MaterialTextView tvQrCode, @NonNull MaterialTextView tvSticker,
            @NonNull MaterialTextView tvTable, @NonNull MaterialTextView tvText,
            @NonNull MaterialTextView tvTipsMessage, @NonNull View vBorderRedDot, @NonNull NoteEditView vEditArea,
            @NonNull View vImagePanelClose) {
        this.rootView = rootView;
        this.clBorder = clBorder;
        this.clParent = clParent;
        this.clVipTips = clVipTips;
        this.containerBottomBarrier = containerBottomBarrier;
        this.fcvPanelContainer = fcvPanelContainer;
        this.flScrollContent = flScrollContent;
        this.guLine = guLine;
        this.guLineBar = guLineBar;
        this.hsvBottomBar = hsvBottomBar;
        this.ivArrow = ivArrow;
        this.ivImage = ivImage;
        this.ivSave = ivSave;
        this.svContainer = svContainer;
        this.toolbar = toolbar;
        this.tvBorder = tvBorder;
        this.tvCutout = tvCutout;
        this.tvImage = tvImage;
        this.tvQrCode = tvQrCode;
        this.tvSticker = tvSticker;
        this.tvTable = tvTable;
        this.tvText = tvText;
        this.tvTipsMessage = tvTipsMessage;
        this.vBorderRedDot = vBorderRedDot;
        this.vEditArea = vEditArea;
        this.vImagePanelClose = vImagePanelClose;
    }

    /**
     * Searches under rootView once per required id, 24 lookups in all. Each lookup sits inside the
     * success branch of the one before it, so it only runs when every earlier view was found, and
     * the first null ends the search. rootView is cast to ConstraintLayout, not looked up.
     */
    @NonNull public static NoteEditActivityBinding bind (@NonNull View rootView) {
        // Declared outside the labeled block, so after a failed lookup it still holds the id that
        // came back null, and the throw below can name it.
        int id;
        // The label lets the success path return from deep inside the nesting, while every failure
        // leaves through one break to the single throw after the block.
        missingId: {
            id = ResourceIds.Id.clBorder;
            // findChildViewById returns null when no view under rootView has this id. The cast
            // applies to the returned view, so a view of another type with this id raises
            // ClassCastException rather than the missing-id message.
            ConstraintLayout clBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBorder != null) {
                // The root cast comes after the first successful lookup. A root lacking clBorder
                // is therefore reported as a missing id before any type check on the root. A root
                // that does have clBorder but is not a ConstraintLayout fails here with
                // ClassCastException.
                ConstraintLayout _rootView = (ConstraintLayout) rootView;
                id = ResourceIds.Id.clVipTips;
                ConstraintLayout clVipTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clVipTips != null) {
                    id = ResourceIds.Id.containerBottomBarrier;
                    Barrier containerBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (containerBottomBarrier != null) {
                        id = ResourceIds.Id.fcvPanelContainer;
                        FragmentContainerView fcvPanelContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                        if (fcvPanelContainer != null) {
                            id = ResourceIds.Id.flScrollContent;
                            FrameLayout flScrollContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (flScrollContent != null) {
                                id = ResourceIds.Id.guLine;
                                // No cast here. The only requirement is that some view under the
                                // root carries this id.
                                View guLine = ViewBindings.findChildViewById(rootView, id);
                                if (guLine != null) {
                                    id = ResourceIds.Id.guLineBar;
                                    View guLineBar = ViewBindings.findChildViewById(rootView, id);
                                    if (guLineBar != null) {
                                        id = ResourceIds.Id.hsvBottomBar;
                                        HorizontalScrollView hsvBottomBar = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
                                        if (hsvBottomBar != null) {
                                            id = ResourceIds.Id.ivArrow;
                                            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivArrow != null) {
                                                id = ResourceIds.Id.ivImage;
                                                LottieAnimationView ivImage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivImage != null) {
                                                    id = ResourceIds.Id.ivSave;
                                                    ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ivSave != null) {
                                                        id = ResourceIds.Id.svContainer;
                                                        ScrollView svContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                        if (svContainer != null) {
                                                            id = ResourceIds.Id.toolbar;
                                                            PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
                                                            if (toolbar != null) {
                                                                id = ResourceIds.Id.tvBorder;
                                                                MaterialTextView tvBorder = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvBorder != null) {
                                                                    id = ResourceIds.Id.tvCutout;
                                                                    MaterialTextView tvCutout = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvCutout != null) {
                                                                        id = ResourceIds.Id.tvImage;
                                                                        MaterialTextView tvImage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvImage != null) {
                                                                            id = ResourceIds.Id.tvQrCode;
                                                                            MaterialTextView tvQrCode = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvQrCode != null) {
                                                                                id = ResourceIds.Id.tvSticker;
                                                                                MaterialTextView tvSticker = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvSticker != null) {
                                                                                    id = ResourceIds.Id.tvTable;
                                                                                    MaterialTextView tvTable = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvTable != null) {
                                                                                        id = ResourceIds.Id.tvText;
                                                                                        MaterialTextView tvText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvText != null) {
                                                                                            id = ResourceIds.Id.tvTipsMessage;
                                                                                            MaterialTextView tvTipsMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvTipsMessage != null) {
                                                                                                id = ResourceIds.Id.vBorderRedDot;
                                                                                                View vBorderRedDot = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (vBorderRedDot != null) {
                                                                                                    id = ResourceIds.Id.vEditArea;
                                                                                                    NoteEditView vEditArea = (NoteEditView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (vEditArea != null) {
                                                                                                        id = ResourceIds.Id.vImagePanelClose;
                                                                                                        View vImagePanelClose = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (vImagePanelClose != null) {
                                                                                                            // Every lookup found its view. The cast root is
                                                                                                            // passed twice, as rootView and as clParent, so both
                                                                                                            // fields point to the same layout.
                                                                                                            return new NoteEditActivityBinding(_rootView, clBorder, _rootView,
                                                                                                                    clVipTips, containerBottomBarrier, fcvPanelContainer,
                                                                                                                    flScrollContent, guLine, guLineBar, hsvBottomBar,
                                                                                                                    ivArrow, ivImage, ivSave, svContainer, toolbar,
                                                                                                                    tvBorder, tvCutout, tvImage, tvQrCode, tvSticker,
                                                                                                                    tvTable, tvText, tvTipsMessage, vBorderRedDot,
                                                                                                                    vEditArea, vImagePanelClose);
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
                            }
                        }
                    }
                }
            }

            // Reached only when some lookup returned null, since the success path returns above.
            // Leaving the block lets the shared throw run.
            break missingId;
        }

        // Names the first missing view. For example, if every view from clBorder through tvBorder
        // was found but tvCutout came back null, id still holds ResourceIds.Id.tvCutout. The
        // message is then the prefix followed by that id's full resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * to nothing.
     */
    @NonNull public static NoteEditActivityBinding inflate (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static NoteEditActivityBinding inflate (@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, because an attaching inflate returns the parent instead of
        // the layout root that bind casts. Attaching is done below instead. Passing parent still
        // lets the inflater give the root layout params that suit that parent.
        View root = inflater.inflate(ResourceIds.Layout.noteEditActivity, parent, false);
        // A true attachToParent needs a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attach, so if bind throws, the inflated view has already been added
        // to parent.
        return bind(root);
    }

    @Override
    @NonNull public View getRoot () {
        return rootView;
    }

    /**
     * The root view, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull public ConstraintLayout getRootView () {
        return rootView;
    }
}
