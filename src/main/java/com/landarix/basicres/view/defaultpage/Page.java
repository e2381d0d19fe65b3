package com.landarix.basicres.view.defaultpage;

/**
 * 缺省页。
 */
public abstract class Page extends com.landarix.yxslib.statepage.Page {
}
