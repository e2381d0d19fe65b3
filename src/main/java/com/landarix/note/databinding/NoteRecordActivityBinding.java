/*
 * Binds the noteRecordActivity layout: a ConstraintLayout root with a tab indicator, a tab layout,
 * a toolbar, a ViewPager2 and an included sub-layout that gets its own binding object. inflate
 * creates the tree and hands its root to bind, or bind can be called on an existing root. bind
 * looks up each child in turn and throws, naming the first missing id.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.databinding.ThemeManageBarIncludeBinding;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteRecordActivityBinding implements ViewBinding
{
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageTabLayoutIndicator indicator;
    /**
     * Holds the ThemeManageBarIncludeBinding built over the included view rather than that view
     * itself, so callers reach the view's inner views through this object.
     */
    @NonNull public final ThemeManageBarIncludeBinding manageBar;
    @NonNull public final SelectedBoldTabLayout tlHistoryType;
    @NonNull public final ThemeToolbar toolbar;
    @NonNull public final ViewPager2 vpRecord;

    public NoteRecordActivityBinding (@NonNull ConstraintLayout rootView, @NonNull ImageTabLayoutIndicator indicator,
            @NonNull ThemeManageBarIncludeBinding manageBar, @NonNull SelectedBoldTabLayout tlHistoryType,
            @NonNull ThemeToolbar toolbar, @NonNull ViewPager2 vpRecord) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.manageBar = manageBar;
        this.tlHistoryType = tlHistoryType;
        this.toolbar = toolbar;
        this.vpRecord = vpRecord;
    }

    /**
     * Five nested lookups, each run only after the one before it succeeded. id always holds the
     * latest id tried, and that is the id the throw below reports.
     */
    @NonNull public static NoteRecordActivityBinding bind (@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.indicator;
            ImageTabLayoutIndicator indicator = (ImageTabLayoutIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator != null) {
                id = ResourceIds.Id.manageBar;
                // The include is first found as a plain View and is wrapped only once it is known
                // to exist. A missing include therefore gives the missing-id message for
                // manageBar.
                View viewmanageBar = ViewBindings.findChildViewById(rootView, id);
                if (viewmanageBar != null) {
                    // This nested bind runs before tlHistoryType is looked up, so any failure it
                    // raises comes ahead of the later lookups here.
                    ThemeManageBarIncludeBinding binding_manageBar
                            = ThemeManageBarIncludeBinding.bind(viewmanageBar);

                    id = ResourceIds.Id.tlHistoryType;
                    SelectedBoldTabLayout tlHistoryType = (SelectedBoldTabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tlHistoryType != null) {
                        id = ResourceIds.Id.toolbar;
                        ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ResourceIds.Id.vpRecord;
                            ViewPager2 vpRecord = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                            if (vpRecord != null) {
                                // The root is cast to ConstraintLayout only here, after all
                                // children were found. A root of another type fails at this point
                                // with ClassCastException.
                                return new NoteRecordActivityBinding((ConstraintLayout) rootView, indicator,
                                        binding_manageBar, tlHistoryType, toolbar, vpRecord);
                            }
                        }
                    }
                }
            }

            break missingId;
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @NonNull public static NoteRecordActivityBinding inflate (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static NoteRecordActivityBinding inflate (@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root that bind
        // expects. When attaching is asked for, it happens below and needs a non-null parent.
        View root = inflater.inflate(ResourceIds.Layout.noteRecordActivity, parent, false);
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
