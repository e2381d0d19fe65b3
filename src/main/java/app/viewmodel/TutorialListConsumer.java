/*
 * Casts each value to a raw List and overwrites viewModel.groups with it, so only the latest list
 * is kept. A non-List value throws ClassCastException.
 */
package app.viewmodel;

import com.landarix.help.vm.TutorialViewModel;

import java.util.List;
import java.util.function.Consumer;

/**
 * Assigns the received list to the view model's groups.
 */
public final class TutorialListConsumer implements Consumer {

    public final TutorialViewModel viewModel;

    public TutorialListConsumer(TutorialViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object tutorialGroups) {
        viewModel.groups = (List) tutorialGroups;
    }
}
