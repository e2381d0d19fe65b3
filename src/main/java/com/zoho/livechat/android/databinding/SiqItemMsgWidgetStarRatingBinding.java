/*
 * Holds typed references to the views of the SIQ_ITEM_MSG_WIDGET_STAR_RATING layout, so callers
 * reach them through fields instead of repeated ID searches. Both inflate overloads create the
 * layout and hand the new root to bind. bind looks up each required child by ID beneath that root,
 * one after another, and builds a binding only when every lookup succeeds. The root, cast to
 * ConstraintLayout, fills both rootView and innerRootLayout. A missing child stops the chain and
 * raises a NullPointerException that names that child's resource; the only state kept is the final
 * fields, set once in the constructor.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetStarRatingBinding implements ViewBinding {
    /**
     * Top-level view returned by both getRoot and getRootLayout; when the binding comes from bind,
     * this is the view handed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by SPACER_VIEW, the first lookup in bind, so a layout without it fails before any
     * other child is searched.
     */
    @NonNull
    public final View spacerView;

    /**
     * Found by the ID ICON_IMAGE, so renaming or removing that ID in the layout makes bind throw
     * for this field.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Found by SIQ_CARD_CONTENT_LAYOUT; bind casts the root only after this third lookup succeeds.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * bind does not look this up separately: it passes the root view here too. This field and
     * rootView are then one object, and a change made through either is visible through both.
     */
    @NonNull
    public final ConstraintLayout innerRootLayout;

    /**
     * Found by AVATAR_IMAGE, the first lookup after the root cast.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Found by STATUS_IMAGE; it is the last lookup before the star views, so a missing status view
     * stops bind before any star view is searched.
     */
    @NonNull
    public final ImageView statusImage;

    /**
     * Star containers 1 to 10 and star images 1 to 8 come from the STAR_CONTAINER_n and
     * STAR_IMAGE_n IDs. bind searches them interleaved: containers 1 and 2 first, then each image
     * just before the container two numbers above it. For example, image 1 is searched before
     * container 3, and image 8 before container 10.
     */
    @NonNull
    public final RelativeLayout starContainer1;

    @NonNull
    public final RelativeLayout starContainer2;

    /**
     * Found by STAR_IMAGE_1, searched only after both STAR_CONTAINER_1 and STAR_CONTAINER_2 are
     * found.
     */
    @NonNull
    public final ImageView starImage1;

    @NonNull
    public final RelativeLayout starContainer3;

    @NonNull
    public final ImageView starImage2;

    @NonNull
    public final RelativeLayout starContainer4;

    @NonNull
    public final ImageView starImage3;

    @NonNull
    public final RelativeLayout starContainer5;

    @NonNull
    public final ImageView starImage4;

    @NonNull
    public final RelativeLayout starContainer6;

    @NonNull
    public final ImageView starImage5;

    @NonNull
    public final RelativeLayout starContainer7;

    @NonNull
    public final ImageView starImage6;

    @NonNull
    public final RelativeLayout starContainer8;

    @NonNull
    public final ImageView starImage7;

    @NonNull
    public final RelativeLayout starContainer9;

    @NonNull
    public final ImageView starImage8;

    /**
     * Found by STAR_CONTAINER_10, the last star lookup, directly after STAR_IMAGE_8.
     */
    @NonNull
    public final RelativeLayout starContainer10;

    /**
     * Found by RATING_LAYOUT after all star views, so a layout missing any star view never reaches
     * this lookup.
     */
    @NonNull
    public final LinearLayout ratingLayout;

    /**
     * Found by RATING_TEXT, the final lookup; bind constructs the binding only after it is found.
     */
    @NonNull
    public final TextView ratingText;

    public SiqItemMsgWidgetStarRatingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View spacerView,
            @NonNull ImageView badgeImage,
            @NonNull LinearLayout contentLayout,
            @NonNull ConstraintLayout innerRootLayout,
            @NonNull ImageView avatarImage,
            @NonNull ImageView statusImage,
            @NonNull RelativeLayout starContainer1,
            @NonNull RelativeLayout starContainer2,
            @NonNull ImageView starImage1,
            @NonNull RelativeLayout starContainer3,
            @NonNull ImageView starImage2,
            @NonNull RelativeLayout starContainer4,
            @NonNull ImageView starImage3,
            @NonNull RelativeLayout starContainer5,
            @NonNull ImageView starImage4,
            @NonNull RelativeLayout starContainer6,
            @NonNull ImageView starImage5,
            @NonNull RelativeLayout starContainer7,
            @NonNull ImageView starImage6,
            @NonNull RelativeLayout starContainer8,
            @NonNull ImageView starImage7,
            @NonNull RelativeLayout starContainer9,
            @NonNull ImageView starImage8,
            @NonNull RelativeLayout starContainer10,
            @NonNull LinearLayout ratingLayout,
            @NonNull TextView ratingText) {
        // Every field is final and set only in this constructor, so a binding keeps pointing at
        // the same view objects for as long as it exists.
        this.rootView = rootView;
        this.spacerView = spacerView;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.innerRootLayout = innerRootLayout;
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.starContainer1 = starContainer1;
        this.starContainer2 = starContainer2;
        this.starImage1 = starImage1;
        this.starContainer3 = starContainer3;
        this.starImage2 = starImage2;
        this.starContainer4 = starContainer4;
        this.starImage3 = starImage3;
        this.starContainer5 = starContainer5;
        this.starImage4 = starImage4;
        this.starContainer6 = starContainer6;
        this.starImage5 = starImage5;
        this.starContainer7 = starContainer7;
        this.starImage6 = starImage6;
        this.starContainer8 = starContainer8;
        this.starImage7 = starImage7;
        this.starContainer9 = starContainer9;
        this.starImage8 = starImage8;
        this.starContainer10 = starContainer10;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root, typed as a plain View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout, so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has no parent to
     * build layout params from, so the root's layout_ attributes are not applied until the caller
     * adds the view to a container.
     */
    @NonNull
    public static SiqItemMsgWidgetStarRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced to add the view. When it is false, parent only supplies layout params for the
     * inflated root.
     */
    @NonNull
    public static SiqItemMsgWidgetStarRatingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and attaching by hand keeps the return value the layout's own root. With
        // true, LayoutInflater would return the parent instead, and bind would then search and
        // cast the parent.
        View root = inflater.inflate(R.layout.SIQ_ITEM_MSG_WIDGET_STAR_RATING, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a child is missing the exception comes after the
        // view has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout. It looks up children by ID and throws
     * rather than returning null when one is absent, so callers never receive a partly filled
     * binding.
     */
    @NonNull
    public static SiqItemMsgWidgetStarRatingBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the chain fails it holds the ID that was
        // not found. Example: if SPACER_VIEW and ICON_IMAGE are found but SIQ_CARD_CONTENT_LAYOUT
        // is not, the nested ifs fall through with id equal to SIQ_CARD_CONTENT_LAYOUT, and the
        // message names that resource.
        int id = R.id.SPACER_VIEW;
        // findChildViewById searches beneath rootView but not rootView itself, and returns null
        // when rootView is not a ViewGroup. In that case this first lookup already fails.
        View spacerView = ViewBindings.findChildViewById(rootView, id);
        if (spacerView != null) {
            id = R.id.ICON_IMAGE;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage != null) {
                id = R.id.SIQ_CARD_CONTENT_LAYOUT;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    // The cast runs only after three lookups succeed. If the root is not a
                    // ConstraintLayout, this line throws ClassCastException instead of the
                    // missing-view NullPointerException.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = R.id.AVATAR_IMAGE;
                    ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                    if (avatarImage != null) {
                        id = R.id.STATUS_IMAGE;
                        ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
                        if (statusImage != null) {
                            id = R.id.STAR_CONTAINER_1;
                            RelativeLayout starContainer1 = ViewBindings.findChildViewById(rootView, id);
                            if (starContainer1 != null) {
                                id = R.id.STAR_CONTAINER_2;
                                RelativeLayout starContainer2 = ViewBindings.findChildViewById(rootView, id);
                                if (starContainer2 != null) {
                                    // From here each star image is checked right after the
                                    // container before it, so one missing image skips every later
                                    // star lookup.
                                    id = R.id.STAR_IMAGE_1;
                                    ImageView starImage1 = ViewBindings.findChildViewById(rootView, id);
                                    if (starImage1 != null) {
                                        id = R.id.STAR_CONTAINER_3;
                                        RelativeLayout starContainer3 = ViewBindings.findChildViewById(rootView, id);
                                        if (starContainer3 != null) {
                                            id = R.id.STAR_IMAGE_2;
                                            ImageView starImage2 = ViewBindings.findChildViewById(rootView, id);
                                            if (starImage2 != null) {
                                                id = R.id.STAR_CONTAINER_4;
                                                RelativeLayout starContainer4 = ViewBindings.findChildViewById(rootView, id);
                                                if (starContainer4 != null) {
                                                    id = R.id.STAR_IMAGE_3;
                                                    ImageView starImage3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (starImage3 != null) {
                                                        id = R.id.STAR_CONTAINER_5;
                                                        RelativeLayout starContainer5 = ViewBindings.findChildViewById(rootView, id);
                                                        if (starContainer5 != null) {
                                                            id = R.id.STAR_IMAGE_4;
                                                            ImageView starImage4 = ViewBindings.findChildViewById(rootView, id);
                                                            if (starImage4 != null) {
                                                                id = R.id.STAR_CONTAINER_6;
                                                                RelativeLayout starContainer6 = ViewBindings.findChildViewById(rootView, id);
                                                                if (starContainer6 != null) {
                                                                    id = R.id.STAR_IMAGE_5;
                                                                    ImageView starImage5 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (starImage5 != null) {
                                                                        id = R.id.STAR_CONTAINER_7;
                                                                        RelativeLayout starContainer7 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (starContainer7 != null) {
                                                                            id = R.id.STAR_IMAGE_6;
                                                                            ImageView starImage6 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (starImage6 != null) {
                                                                                id = R.id.STAR_CONTAINER_8;
                                                                                RelativeLayout starContainer8 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (starContainer8 != null) {
                                                                                    id = R.id.STAR_IMAGE_7;
                                                                                    ImageView starImage7 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (starImage7 != null) {
                                                                                        id = R.id.STAR_CONTAINER_9;
                                                                                        RelativeLayout starContainer9 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (starContainer9 != null) {
                                                                                            id = R.id.STAR_IMAGE_8;
                                                                                            ImageView starImage8 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (starImage8 != null) {
                                                                                                id = R.id.STAR_CONTAINER_10;
                                                                                                RelativeLayout starContainer10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (starContainer10 != null) {
                                                                                                    id = R.id.RATING_LAYOUT;
                                                                                                    LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (ratingLayout != null) {
                                                                                                        // RATING_TEXT is the last link in the chain; once it
                                                                                                        // is found, control goes straight to construction
                                                                                                        // and never reaches the throw.
                                                                                                        id = R.id.RATING_TEXT;
                                                                                                        TextView ratingText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (ratingText != null) {
                                                                                                            // The single root object fills both the rootView and
                                                                                                            // innerRootLayout slots.
                                                                                                            return new SiqItemMsgWidgetStarRatingBinding(
                                                                                                                    root,
                                                                                                                    spacerView,
                                                                                                                    badgeImage,
                                                                                                                    contentLayout,
                                                                                                                    root,
                                                                                                                    avatarImage,
                                                                                                                    statusImage,
                                                                                                                    starContainer1,
                                                                                                                    starContainer2,
                                                                                                                    starImage1,
                                                                                                                    starContainer3,
                                                                                                                    starImage2,
                                                                                                                    starContainer4,
                                                                                                                    starImage3,
                                                                                                                    starContainer5,
                                                                                                                    starImage4,
                                                                                                                    starContainer6,
                                                                                                                    starImage5,
                                                                                                                    starContainer7,
                                                                                                                    starImage6,
                                                                                                                    starContainer8,
                                                                                                                    starImage7,
                                                                                                                    starContainer9,
                                                                                                                    starImage8,
                                                                                                                    starContainer10,
                                                                                                                    ratingLayout,
                                                                                                                    ratingText);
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
        }
        // Reached when any lookup returns null. getResourceName turns the int held in id into the
        // resource's full name for the message, which is more readable than the bare number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
