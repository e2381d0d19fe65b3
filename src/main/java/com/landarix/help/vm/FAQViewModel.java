/*
 * Loads the frequently asked questions for the current printer model from QuestionRepository and
 * holds them for the screen. loadQuestions reports only success or failure through the callback,
 * and the caller then reads the list with getQuestions. The request is bound to the owner, so it
 * ends when that owner is destroyed.
 */
package com.landarix.help.vm;

import app.help.QuestionRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.help.model.entity.Question;

import app.rx.lifecycle.LifecycleObservables;

import java.util.List;

import printer.sdk.PrinterPreferences;

public class FAQViewModel extends BaseViewModel {
    public final QuestionRepository repository;

    /**
     * Null until the first successful load; each later success replaces it.
     */
    public List<Question> questions;

    public FAQViewModel(SavedStateHandle savedState) {
        super(savedState);
        repository = new QuestionRepository();
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void loadQuestions(LifecycleOwner owner, Consumer<Boolean> callback) {
        String model = PrinterPreferences.getCurrentModel();
        // One stored model name is sent under another name, the same mapping the manual and
        // tutorial loaders use.
        if (model.equals("sandymaro")){
            model = "M02 Pro";
        }
        repository
                .fetchQuestions(model)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        result -> onSuccess(callback, result),
                        error -> onError(callback, error));
    }

    private void onSuccess(Consumer<Boolean> callback, List<Question> result) {
        questions = result;
        callback.accept(true);
    }

    /**
     * The error is dropped, and any questions loaded earlier are kept.
     */
    private static void onError(Consumer<Boolean> callback, Throwable error) {
        callback.accept(false);
    }

}
