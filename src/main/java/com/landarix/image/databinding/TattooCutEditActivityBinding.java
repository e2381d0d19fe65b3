/*
 * Binds a ConstraintLayout-rooted editing page layout to a holder of its button, containers,
 * fragment host, toolbar, size text, rulers, divider line and editing views. One child is itself a
 * nested layout, so bind hands that view to SubscibeMemberProLayoutBinding.bind, which checks the
 * nested layout's three children before the outer lookups go on. Lookups run in a fixed order and
 * stop at the first missing view. inflate always ends in bind, so both paths apply the same
 * checks.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.cut.view.view.TattooCutRulerView;
import com.landarix.image.cut.view.widget.TattooCutEditLineView;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.image.tattoo.widget.FreeTattooItemReferenceLineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 刻纹页面，裁切编辑的页面
 */
public final class TattooCutEditActivityBinding implements ViewBinding {

    /**
     * bind passes the cast root as both cl and cl3, so rootView and clRoot are the same view. cel2
     * and cel3 are both TattooCutRulerView and land in vHorizontalRuler and vVerticalRuler by
     * position only.
     */
    public TattooCutEditActivityBinding(@NonNull ConstraintLayout cl, @NonNull MaterialButton mb,
                                        @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
                                        @NonNull FragmentContainerView fragmentContainerView,
                                        @NonNull SubscibeMemberProLayoutBinding psmb, @NonNull PrintToolbar pt,
                                        @NonNull MaterialTextView mtv, @NonNull View v, @NonNull TattooCutEditLineView cel,
                                        @NonNull TattooCutRulerView cel2,
                                        @NonNull FreeTattooItemReferenceLineView fre,
                                        @NonNull FreeEditTattooView ftv, @NonNull TattooCutRulerView cel3) {
        super();
        this.rootView = cl;
        this.btUnitType = mb;
        this.clContainer = cl2;
        this.clRoot = cl3;
        this.fcv = fragmentContainerView;
        this.proTipsLayout = psmb;
        this.toolbar = pt;
        this.tvItemSize = mtv;
        this.vBlank = v;
        this.vDivideLine = cel;
        this.vHorizontalRuler = cel2;
        this.vReferenceLine = fre;
        this.vTattooEdit = ftv;
        this.vVerticalRuler = cel3;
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
    public static TattooCutEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters while inflating; the view is added to it
     * afterwards when requested, so parent must be non-null if toParent is true.
     */
    @NonNull
    public static TattooCutEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean toParent) {
        View itemView = inflater.inflate(AppResources.Layout2.tattooCutEditActivity, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static TattooCutEditActivityBinding bind(@NonNull View itemView) {
        // The button stored in btUnitType is looked up under
        // AppResources.Id.materialDetailsPrintComplete; id is then reused for each later lookup so
        // the failing id survives to the error path.
        int id = AppResources.Id.materialDetailsPrintComplete;
        MaterialButton mb = ViewBindings.findChildViewById(itemView, id);
        if (mb != null) {
            id = AppResources.Id.clContainer;
            ConstraintLayout cl = ViewBindings.findChildViewById(itemView, id);
            if (cl != null) {
                // The root is cast after the button and container are found; a root of another
                // type throws ClassCastException here, before the remaining lookups.
                ConstraintLayout cl2 = (ConstraintLayout) itemView;
                id = AppResources.Id.fcv;
                FragmentContainerView fcv = ViewBindings.findChildViewById(itemView, id);
                if (fcv != null) {
                    id = AppResources.Id.proTipsLayout;
                    // This lookup only needs a View, because the typed checks on it are done by
                    // the nested bind below.
                    View v = ViewBindings.findChildViewById(itemView, id);
                    if (v != null) {
                        // If the nested layout lacks one of its children, the nested bind throws
                        // with that child's id, not with proTipsLayout. A nested root that is not
                        // a ConstraintLayout fails its cast with ClassCastException.
                        SubscibeMemberProLayoutBinding psmb =
                                SubscibeMemberProLayoutBinding.bind(v);
                        id = AppResources.Id.toolbar;
                        PrintToolbar pt = ViewBindings.findChildViewById(itemView, id);
                        if (pt != null) {
                            id = AppResources.Id.tvItemSize;
                            MaterialTextView mtv = ViewBindings.findChildViewById(itemView, id);
                            if (mtv != null) {
                                id = AppResources.Id.vBlank;
                                View v2 = ViewBindings.findChildViewById(itemView, id);
                                if (v2 != null) {
                                    id = AppResources.Id.vDivideLine;
                                    TattooCutEditLineView cel = ViewBindings.findChildViewById(itemView, id);
                                    if (cel != null) {
                                        // The two rulers share a type and are told apart only by
                                        // their ids, vHorizontalRuler here and vVerticalRuler
                                        // below.
                                        id = AppResources.Id.vHorizontalRuler;
                                        TattooCutRulerView ruler = ViewBindings.findChildViewById(itemView, id);
                                        if (ruler != null) {
                                            id = AppResources.Id.vReferenceLine;
                                            FreeTattooItemReferenceLineView fre =
                                                    ViewBindings.findChildViewById(itemView, id);
                                            if (fre != null) {
                                                id = AppResources.Id.vTattooEdit;
                                                FreeEditTattooView ftv = ViewBindings.findChildViewById(itemView, id);
                                                if (ftv != null) {
                                                    id = AppResources.Id.vVerticalRuler;
                                                    TattooCutRulerView ruler2 =
                                                            ViewBindings.findChildViewById(itemView, id);
                                                    if (ruler2 != null) {
                                                        // cl2 is both the first and the fourth argument,
                                                        // giving rootView and clRoot the same object, while
                                                        // cl, the child found under clContainer, becomes
                                                        // clContainer.
                                                        return new TattooCutEditActivityBinding(cl2, mb, cl, cl2, fcv, psmb, pt, mtv, v2, cel, ruler, fre, ftv, ruler2);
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
        // For example, if every view up to vReferenceLine exists but vTattooEdit does not, id
        // holds vTattooEdit and the message names it.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Holds the view found under materialDetailsPrintComplete.
     */
    @NonNull
    public final MaterialButton btUnitType;
    @NonNull
    public final ConstraintLayout clContainer;
    /**
     * The same object as rootView, not a separate child.
     */
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final FragmentContainerView fcv;
    /**
     * A nested holder rather than a view; its root is the child found under proTipsLayout.
     */
    @NonNull
    public final SubscibeMemberProLayoutBinding proTipsLayout;
    @NonNull
    public final PrintToolbar toolbar;
    @NonNull
    public final MaterialTextView tvItemSize;
    @NonNull
    public final View vBlank;
    @NonNull
    public final TattooCutEditLineView vDivideLine;
    @NonNull
    public final TattooCutRulerView vHorizontalRuler;
    @NonNull
    public final FreeTattooItemReferenceLineView vReferenceLine;
    @NonNull
    public final FreeEditTattooView vTattooEdit;
    @NonNull
    public final TattooCutRulerView vVerticalRuler;
}
