/*
 * Implements CollectionService as an ARouter provider registered at /Collection/CollectionService.
 * Each call is forwarded to the NpsManager singleton, except bindFragment, which goes to an
 * NpsSatisfactionViewModel. The class keeps no state of its own.
 */
package com.talmevia.collection.router;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talmevia.collection.manager.NpsManager;
import com.talmevia.collection.vm.NpsSatisfactionViewModel;
import com.landarix.basiclib.router.CollectionService;

import logreport.FeedbackData;

@Route(path = "/Collection/CollectionService")
public class CollectionServiceImpl implements CollectionService {
    @Override
    public void init(Context context) {
        // ARouter builds the provider once; its first use starts the NPS popup's three-day window.
        NpsManager.getInstance().recordFirstLaunchTime();
    }
    @Override
    public void showCollection(FragmentManager fragmentManager, Object data) {
        // The cast requires data to be a FeedbackData or null; any other type throws
        // ClassCastException.
        NpsManager.getInstance().showDialog(fragmentManager, (FeedbackData) data);
    }

    @Override
    public void bindFragment(FragmentActivity fragment) {
        // The ViewModel is scoped to the given activity, so repeated calls reuse one instance.
        // loadCache uploads any feedback JSON kept in shared preferences.
        new ViewModelProvider(fragment).get(NpsSatisfactionViewModel.class).loadCache();
    }

    @Override
    public void hideCollection() {
        NpsManager.getInstance().incrementPrintCount();
    }

    @Override
    public boolean isCollectionShown() {
        return NpsManager.getInstance().shouldShowDialog();
    }
}
