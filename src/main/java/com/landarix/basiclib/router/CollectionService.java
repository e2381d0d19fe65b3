/*
 * Declares an ARouter provider that shows a collection Fragment through a given FragmentManager,
 * binds it to an activity, hides it and reports whether it is showing.
 */
package com.landarix.basiclib.router;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CollectionService extends IProvider {


    //显示Fragmnet
    void showCollection(FragmentManager fragmentManager, Object object);

    void bindFragment(FragmentActivity target);

    //隐藏Fragment
    void hideCollection();

    //Fragment是否显示
    boolean isCollectionShown();

}
