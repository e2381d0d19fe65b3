/*
 * Fetches a solution video for the current printer model and keeps it for getCurrentVideo.
 * loadSolutionVideo stores the emitted video and then calls back true, or calls back false on
 * error and leaves the old value in place. The request is bound to the lifecycle owner and ends
 * when it is destroyed.
 */
package com.landarix.printer.event.vm;

import app.solution.SolutionVideoRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.event.model.entity.SolutionVideo;

import app.rx.lifecycle.LifecycleObservables;

import printer.sdk.PrinterPreferences;

public class LackPaperSolutionViewModel extends BaseViewModel {
    public final SolutionVideoRepository repository = new SolutionVideoRepository();
    public SolutionVideo currentVideo;

    public LackPaperSolutionViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public SolutionVideo getCurrentVideo() {
        return currentVideo;
    }

    public void loadSolutionVideo(
        LifecycleOwner lifecycleOwner, Consumer<Boolean> callback
    ) {
        String model = PrinterPreferences.getCurrentModel();
        // The stored model "sandymaro" is requested under the name "M02 Pro"; every other model is
        // passed through unchanged.
        if (model.equals("sandymaro")) {
            model = "M02 Pro";
        }

        repository.fetchVideo(model)
            .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
            .subscribe(
                video -> {
                    currentVideo = video;
                    callback.accept(true);
                },
                throwable -> {
                    callback.accept(false);
                }
            );
    }
}
