/*
 * Base for main-page fragments that must resize their title bar to a height they are given.
 */
package com.landarix.phomemo.ui.main;

import com.landarix.phomemo.ui.BaseFragment;

public abstract class BaseMainPageFragment extends BaseFragment {
    public abstract void setTitleBarHeight(int height);
}
