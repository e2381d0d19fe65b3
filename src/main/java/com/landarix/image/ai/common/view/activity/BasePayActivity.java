package com.landarix.image.ai.common.view.activity;

import androidx.viewbinding.ViewBinding;

import com.landarix.basicres.view.activity.BaseActivity;

/**
 * Base of the screens that can lead to a purchase (the main screen, the AI generators); the
 * purchase itself is opened by route from each screen.
 */
public abstract class BasePayActivity<VB extends ViewBinding> extends BaseActivity<VB> {
}
