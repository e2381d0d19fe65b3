/*
 * A banner typed for pages that each hold a list of WelteNoMCSecondaryEntity items shown through
 * WelteNoGroupAdapter. Its constructors only chain to Banner and set no adapter, indicator or page
 * callback themselves.
 */
package com.landarix.phomemo.view.widget;

import Ui.WelteNoGroupAdapter;

import android.content.Context;
import android.util.AttributeSet;

import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;
import com.youth.banner.Banner;

import java.util.List;

public class WelteNoFunctionBannerView extends Banner<List<WelteNoMCSecondaryEntity>, WelteNoGroupAdapter> {

    public WelteNoGroupAdapter.OnWelteNoClickListener moduleClickListener;

    public WelteNoFunctionBannerView(Context context) {
        this(context, null);
    }

    public WelteNoFunctionBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelteNoFunctionBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
