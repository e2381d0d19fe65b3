/*
 * On creation, sets the global paper type to tattoo, then loads the tattoo model names once into a
 * fixed list exposed as paperList.
 */
package com.landarix.image.tattoo.vm;

import paper.policy.PaperManager;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.tattoo.model.datasource.TattooModelNameSource;
import com.landarix.printer.paper.PaperType;

import java.util.List;

public class TattooPaperViewModel extends BaseViewModel {

    public final List<String> paperList;

    public TattooPaperViewModel(SavedStateHandle state) {
        super(state);
        PaperManager.setPaperType(PaperType.TATTOO);
        paperList = new TattooModelNameSource().loadModelNames();
    }

    public List<String> getPaperList() {
        return paperList;
    }
}
