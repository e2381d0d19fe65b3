/*
 * Binds the noteStickerCollectGroupFragment layout, a ConstraintLayout root holding a FrameLayout,
 * a VerticalTabLayout and a ViewPager2. inflate builds the tree and passes its root to bind, and
 * bind can also wrap a root that already exists. bind looks up the three children in turn. It
 * either returns a binding holding all of them or throws, naming the first id it did not find.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.verticaltablayout.VerticalTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteStickerCollectGroupFragmentBinding implements ViewBinding
{
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FrameLayout flDefaultPage;
    @NonNull public final VerticalTabLayout tlStickerCollectGroup;
    @NonNull public final ViewPager2 vpStickerCollectGroup;

    public NoteStickerCollectGroupFragmentBinding (@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flDefaultPage, @NonNull VerticalTabLayout tlStickerCollectGroup,
            @NonNull ViewPager2 vpStickerCollectGroup) {
        this.rootView = rootView;
        this.flDefaultPage = flDefaultPage;
        this.tlStickerCollectGroup = tlStickerCollectGroup;
        this.vpStickerCollectGroup = vpStickerCollectGroup;
    }

    /**
     * Three nested lookups. When one returns null, the break below leaves the labeled block with
     * id still set to that lookup's id.
     */
    @NonNull public static NoteStickerCollectGroupFragmentBinding bind (@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.flDefaultPage;
            FrameLayout flDefaultPage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flDefaultPage != null) {
                id = ResourceIds.Id.tlStickerCollectGroup;
                VerticalTabLayout tlStickerCollectGroup = (VerticalTabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tlStickerCollectGroup != null) {
                    id = ResourceIds.Id.vpStickerCollectGroup;
                    ViewPager2 vpStickerCollectGroup = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                    if (vpStickerCollectGroup != null) {
                        // The root is cast only here, so a missing child is reported before a
                        // wrong root type would be.
                        return new NoteStickerCollectGroupFragmentBinding((ConstraintLayout) rootView, flDefaultPage,
                                tlStickerCollectGroup, vpStickerCollectGroup);
                    }
                }
            }

            break missingId;
        }

        // For example, if flDefaultPage and tlStickerCollectGroup are found but
        // vpStickerCollectGroup is not, the message names the vpStickerCollectGroup resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @NonNull public static NoteStickerCollectGroupFragmentBinding inflate
    (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static NoteStickerCollectGroupFragmentBinding inflate
    (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.Layout.noteStickerCollectGroupFragment, parent, false);
        // A true value needs a non-null parent. The inflate call above never attaches, so this is
        // the only place the root is added.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull public View getRoot () {
        return rootView;
    }

    @NonNull public ConstraintLayout getRootView () {
        return rootView;
    }
}
