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

import m.N_2;
import m.P_2;

/**
 * Binding for the note record screen; manageBar is an included layout exposed as its own binding.
 */
public final class NoteRecordActivityBinding implements ViewBinding
{
    @N_2 public final ConstraintLayout rootView;
    @N_2 public final ImageTabLayoutIndicator indicator;
    /**
     * Holds the nested binding built from the included view, not the view itself.
     */
    @N_2 public final ThemeManageBarIncludeBinding manageBar;
    @N_2 public final SelectedBoldTabLayout tlHistoryType;
    @N_2 public final ThemeToolbar toolbar;
    @N_2 public final ViewPager2 vpRecord;

    public NoteRecordActivityBinding (@N_2 ConstraintLayout rootView, @N_2 ImageTabLayoutIndicator indicator,
            @N_2 ThemeManageBarIncludeBinding manageBar, @N_2 SelectedBoldTabLayout tlHistoryType,
            @N_2 ThemeToolbar toolbar, @N_2 ViewPager2 vpRecord) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.manageBar = manageBar;
        this.tlHistoryType = tlHistoryType;
        this.toolbar = toolbar;
        this.vpRecord = vpRecord;
    }

    @N_2 public static NoteRecordActivityBinding bind (@N_2 View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.indicator;
            ImageTabLayoutIndicator indicator = (ImageTabLayoutIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator != null) {
                id = ResourceIds.Id.manageBar;
                // The include's root is looked up as a plain View and then handed to the nested
                // binding's bind().
                View viewmanageBar = ViewBindings.findChildViewById(rootView, id);
                if (viewmanageBar != null) {
                    // Runs before the remaining lookups. An exception thrown from it leaves this
                    // method before tlHistoryType and the later views are checked.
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
                                // The root is cast only here, after all children are found.
                                return new NoteRecordActivityBinding((ConstraintLayout) rootView, indicator,
                                        binding_manageBar, tlHistoryType, toolbar, vpRecord);
                            }
                        }
                    }
                }
            }

            break missingId;
        }

        // id holds the first id whose lookup returned null, in the order above.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @N_2 public static NoteRecordActivityBinding inflate (@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2 public static NoteRecordActivityBinding inflate (@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's own view. It is added to parent afterwards
        // only when asked.
        View root = inflater.inflate(ResourceIds.Layout.noteRecordActivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @N_2 public View getRoot () {
        return rootView;
    }

    @N_2 public ConstraintLayout getRootView () {
        return rootView;
    }
}
