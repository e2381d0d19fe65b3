/*
 * Holds typed references to 36 child views of the premium_mine_head_fragment layout plus its root,
 * so callers reach them without their own findViewById calls. Both inflate overloads build the
 * view tree from R.layout.premium_mine_head_fragment and hand the root to bind. bind looks up each
 * child by id in a fixed order, then passes them, with the root cast to ConstraintLayout, to the
 * constructor. If any lookup returns null, bind throws a NullPointerException naming that id, so a
 * binding exists only when every field is filled. The object keeps no other state, and getRoot and
 * getRootLayout return the same root.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.view.ShapeImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.landarix.basicres.view.widget.GradientProgressBar;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ViewBinding so code that accepts any binding can call getRoot. The class is final,
 * and its fields are set once in the constructor and never reassigned.
 */
public final class PremiumMineHeadFragmentBinding implements ViewBinding {

    /**
     * The outermost view of the inflated layout. bind fills it by casting the view it was given,
     * not by an id lookup, so it is the tree's root itself rather than a child of it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * containerLayout1 through containerLayout10 come from the ids container_layout1 to
     * container_layout10. They are the first ten lookups in bind, so a missing container is
     * reported before any other missing child.
     */
    @NonNull
    public final ConstraintLayout containerLayout1;

    @NonNull
    public final ConstraintLayout containerLayout2;

    @NonNull
    public final ConstraintLayout containerLayout3;

    @NonNull
    public final ConstraintLayout containerLayout4;

    @NonNull
    public final ConstraintLayout containerLayout5;

    @NonNull
    public final ConstraintLayout containerLayout6;

    @NonNull
    public final ConstraintLayout containerLayout7;

    @NonNull
    public final ConstraintLayout containerLayout8;

    @NonNull
    public final ConstraintLayout containerLayout9;

    @NonNull
    public final ConstraintLayout containerLayout10;

    /**
     * Found at R.id.progress_bar. bind casts the found view to this type, so the layout must
     * declare this class or a subclass at that id, or the cast throws ClassCastException.
     */
    @NonNull
    public final GradientProgressBar progressBar;

    /**
     * Each of the four image fields is typed as the class bind casts to, so callers get that
     * class's own methods without casting again. This one is a plain framework ImageView at
     * image_view.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Found at shape_image_view, right after image_view in the lookup order.
     */
    @NonNull
    public final ShapeImageView shapeImageView;

    /**
     * Found at rounded_image_view, looked up right after shapeImageView.
     */
    @NonNull
    public final RoundedImageView roundedImageView;

    /**
     * Found at app_compat_image_view; it is the last image lookup before linear_layout.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView;

    /**
     * The only LinearLayout among the fields. It is found at linear_layout, between the image
     * views and the text views in the lookup order.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * textView1 through textView19 are found at text_view1 to text_view19 in numeric order, so if
     * several are missing, the error names the lowest-numbered one.
     */
    @NonNull
    public final MaterialTextView textView1;

    @NonNull
    public final MaterialTextView textView2;

    @NonNull
    public final MaterialTextView textView3;

    @NonNull
    public final MaterialTextView textView4;

    @NonNull
    public final MaterialTextView textView5;

    @NonNull
    public final MaterialTextView textView6;

    @NonNull
    public final MaterialTextView textView7;

    @NonNull
    public final MaterialTextView textView8;

    @NonNull
    public final MaterialTextView textView9;

    @NonNull
    public final MaterialTextView textView10;

    @NonNull
    public final MaterialTextView textView11;

    @NonNull
    public final MaterialTextView textView12;

    @NonNull
    public final MaterialTextView textView13;

    @NonNull
    public final MaterialTextView textView14;

    @NonNull
    public final MaterialTextView textView15;

    @NonNull
    public final MaterialTextView textView16;

    @NonNull
    public final MaterialTextView textView17;

    @NonNull
    public final MaterialTextView textView18;

    @NonNull
    public final MaterialTextView textView19;

    /**
     * Typed as plain View, so bind does no cast for it and accepts any view class at
     * separator_view. It is the last lookup.
     */
    @NonNull
    public final View separatorView;

    /**
     * Stores each argument without checks. The constructor is public, so a caller could build an
     * instance from views found some other way, but bind is the path that guarantees none of the
     * 37 arguments is null. Parameter order must match the argument order at the call in bind:
     * most parameters share a type, so a swap would still compile and silently put views in the
     * wrong fields.
     */
    public PremiumMineHeadFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout1, @NonNull ConstraintLayout containerLayout2,
            @NonNull ConstraintLayout containerLayout3, @NonNull ConstraintLayout containerLayout4,
            @NonNull ConstraintLayout containerLayout5, @NonNull ConstraintLayout containerLayout6,
            @NonNull ConstraintLayout containerLayout7, @NonNull ConstraintLayout containerLayout8,
            @NonNull ConstraintLayout containerLayout9, @NonNull ConstraintLayout containerLayout10,
            @NonNull GradientProgressBar progressBar, @NonNull ImageView imageView,
            @NonNull ShapeImageView shapeImageView,
            @NonNull RoundedImageView roundedImageView, @NonNull AppCompatImageView appCompatImageView,
            @NonNull LinearLayout linearLayout, @NonNull MaterialTextView textView1,
            @NonNull MaterialTextView textView2, @NonNull MaterialTextView textView3,
            @NonNull MaterialTextView textView4, @NonNull MaterialTextView textView5,
            @NonNull MaterialTextView textView6, @NonNull MaterialTextView textView7,
            @NonNull MaterialTextView textView8, @NonNull MaterialTextView textView9,
            @NonNull MaterialTextView textView10, @NonNull MaterialTextView textView11,
            @NonNull MaterialTextView textView12, @NonNull MaterialTextView textView13,
            @NonNull MaterialTextView textView14, @NonNull MaterialTextView textView15,
            @NonNull MaterialTextView textView16, @NonNull MaterialTextView textView17,
            @NonNull MaterialTextView textView18, @NonNull MaterialTextView textView19,
            @NonNull View separatorView) {
        // The parameter rootView is stored as rootLayout; getRoot and getRootLayout both read this
        // field.
        this.rootLayout = rootView;
        this.containerLayout1 = containerLayout1;
        this.containerLayout2 = containerLayout2;
        this.containerLayout3 = containerLayout3;
        this.containerLayout4 = containerLayout4;
        this.containerLayout5 = containerLayout5;
        this.containerLayout6 = containerLayout6;
        this.containerLayout7 = containerLayout7;
        this.containerLayout8 = containerLayout8;
        this.containerLayout9 = containerLayout9;
        this.containerLayout10 = containerLayout10;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.shapeImageView = shapeImageView;
        this.roundedImageView = roundedImageView;
        this.appCompatImageView = appCompatImageView;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.separatorView = separatorView;
    }

    /**
     * Meets the ViewBinding contract by returning the root typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same object as getRoot, but typed as ConstraintLayout so callers can use its layout methods
     * without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere. The caller must add getRoot to a view tree itself.
     */
    @NonNull
    public static PremiumMineHeadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false means the requirement that parent be non-null when attaching
        // never arises on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumMineHeadFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build the root's layout params from it, but
        // attachToRoot is always false here. With true, inflate would return the parent rather
        // than the new root, and bind would then search the wrong view; attaching is done below
        // instead.
        View root = inflater.inflate(R.layout.premium_mine_head_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call below is made
        // on null and throws.
        if (attachToParent) {
            // addView keeps the layout params created during inflation, so the root keeps the size
            // rules from the layout file for this parent type.
            parent.addView(root);
        }
        // bind runs after any attachment. If a required view is missing, the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Checks views one at a time, each inside the previous one's non-null branch, so the first
     * missing id ends the search and skips every later lookup. A view found at an id but of
     * another class fails its cast with ClassCastException rather than the missing-view exception.
     * The root itself is cast to ConstraintLayout only at the end, so a root of another class also
     * throws ClassCastException, and only once every child has been found.
     */
    @NonNull
    public static PremiumMineHeadFragmentBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so a missing view can be named in the exception
        int id;
        // container_layout1 is checked first. If rootView holds none of the expected views, for
        // example because a different layout was passed in, the error names container_layout1.
        id = R.id.container_layout1;
        // ViewBindings.findChildViewById searches among rootView's descendants and returns null
        // when nothing has the id.
        ConstraintLayout containerLayout1 =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // There are no else branches. When any test fails, control falls out of all open blocks
        // straight to the exception after them, with id still set to the failing lookup.
        if (containerLayout1 != null) {
            id = R.id.container_layout2;
            ConstraintLayout containerLayout2 =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout2 != null) {
                id = R.id.container_layout3;
                ConstraintLayout containerLayout3 =
                        (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (containerLayout3 != null) {
                    id = R.id.container_layout4;
                    ConstraintLayout containerLayout4 =
                            (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (containerLayout4 != null) {
                        id = R.id.container_layout5;
                        ConstraintLayout containerLayout5 =
                                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (containerLayout5 != null) {
                            id = R.id.container_layout6;
                            ConstraintLayout containerLayout6 =
                                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (containerLayout6 != null) {
                                id = R.id.container_layout7;
                                ConstraintLayout containerLayout7 =
                                        (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (containerLayout7 != null) {
                                    id = R.id.container_layout8;
                                    ConstraintLayout containerLayout8 =
                                            (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (containerLayout8 != null) {
                                        id = R.id.container_layout9;
                                        ConstraintLayout containerLayout9 =
                                                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (containerLayout9 != null) {
                                            id = R.id.container_layout10;
                                            ConstraintLayout containerLayout10 =
                                                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (containerLayout10 != null) {
                                                // Lookups switch from container layouts to widget
                                                // classes here; each cast assumes the layout
                                                // declares that class at the id.
                                                id = R.id.progress_bar;
                                                GradientProgressBar progressBar =
                                                        (GradientProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                if (progressBar != null) {
                                                    id = R.id.image_view;
                                                    ImageView imageView =
                                                            (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (imageView != null) {
                                                        id = R.id.shape_image_view;
                                                        ShapeImageView shapeImageView =
                                                                (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (shapeImageView != null) {
                                                            id = R.id.rounded_image_view;
                                                            RoundedImageView roundedImageView =
                                                                    (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (roundedImageView != null) {
                                                                id = R.id.app_compat_image_view;
                                                                AppCompatImageView appCompatImageView =
                                                                        (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (appCompatImageView != null) {
                                                                    id = R.id.linear_layout;
                                                                    // If this returns null, the search stops with id
                                                                    // left at R.id.linear_layout, and none of the text
                                                                    // views are looked up.
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (linearLayout != null) {
                                                                        // The nineteen text view lookups start here and each
                                                                        // uses the same MaterialTextView cast.
                                                                        id = R.id.text_view1;
                                                                        MaterialTextView textView1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView1 != null) {
                                                                            id = R.id.text_view2;
                                                                            MaterialTextView textView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView2 != null) {
                                                                                id = R.id.text_view3;
                                                                                MaterialTextView textView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.text_view4;
                                                                                    MaterialTextView textView4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView4 != null) {
                                                                                        id = R.id.text_view5;
                                                                                        MaterialTextView textView5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView5 != null) {
                                                                                            id = R.id.text_view6;
                                                                                            MaterialTextView textView6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView6 != null) {
                                                                                                id = R.id.text_view7;
                                                                                                MaterialTextView textView7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textView7 != null) {
                                                                                                    id = R.id.text_view8;
                                                                                                    MaterialTextView textView8 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textView8 != null) {
                                                                                                        id = R.id.text_view9;
                                                                                                        MaterialTextView textView9 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textView9 != null) {
                                                                                                            id = R.id.text_view10;
                                                                                                            MaterialTextView textView10 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView10 != null) {
                                                                                                                id = R.id.text_view11;
                                                                                                                MaterialTextView textView11 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textView11 != null) {
                                                                                                                    id = R.id.text_view12;
                                                                                                                    MaterialTextView textView12 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textView12 != null) {
                                                                                                                        id = R.id.text_view13;
                                                                                                                        MaterialTextView textView13 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textView13 != null) {
                                                                                                                            id = R.id.text_view14;
                                                                                                                            MaterialTextView textView14 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textView14 != null) {
                                                                                                                                id = R.id.text_view15;
                                                                                                                                MaterialTextView textView15 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textView15 != null) {
                                                                                                                                    id = R.id.text_view16;
                                                                                                                                    MaterialTextView textView16 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textView16 != null) {
                                                                                                                                        id = R.id.text_view17;
                                                                                                                                        MaterialTextView textView17 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textView17 != null) {
                                                                                                                                            id = R.id.text_view18;
                                                                                                                                            MaterialTextView textView18 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textView18 != null) {
                                                                                                                                                id = R.id.text_view19;
                                                                                                                                                MaterialTextView textView19 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                // textView19 is the last text view; once it is
                                                                                                                                                // found, only the separator remains.
                                                                                                                                                if (textView19 != null) {
                                                                                                                                                    id = R.id.separator_view;
                                                                                                                                                    // No cast is needed because the field is a plain
                                                                                                                                                    // View, so only absence can fail this step.
                                                                                                                                                    View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (separatorView != null) {
                                                                                                                                                        // Reached only when all 36 lookups returned
                                                                                                                                                        // non-null. This is the single return in bind; every
                                                                                                                                                        // other path reaches the throw.
                                                                                                                                                        return new PremiumMineHeadFragmentBinding(
                                                                                                                                                                (ConstraintLayout) rootView, containerLayout1, containerLayout2, containerLayout3,
                                                                                                                                                                containerLayout4, containerLayout5, containerLayout6,
                                                                                                                                                                containerLayout7, containerLayout8, containerLayout9,
                                                                                                                                                                containerLayout10, progressBar, imageView,
                                                                                                                                                                shapeImageView, roundedImageView, appCompatImageView,
                                                                                                                                                                linearLayout, textView1, textView2,
                                                                                                                                                                textView3, textView4, textView5,
                                                                                                                                                                textView6, textView7, textView8,
                                                                                                                                                                textView9, textView10, textView11,
                                                                                                                                                                textView12, textView13, textView14,
                                                                                                                                                                textView15, textView16, textView17,
                                                                                                                                                                textView18, textView19, separatorView
                                                                                                                                                                );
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
        // id still holds the last id tried, which is the one that came back null. For example, if
        // text_view5 is absent, the search stops at textView5, id is R.id.text_view5, and
        // getResourceName returns a name of the form package:id/text_view5. The message is then
        // the fixed prefix followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind's return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
