/*
 * Loads the greeting card list from one repository into cards and reports a chosen card, by its
 * position, through another. The loadCards callback tells the caller whether cards was replaced.
 */
package com.landarix.selvolia.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.callbacks2.EmptyTask;
import app.selvolia.data.GreetingCardRepository;
import app.selvolia.data.TemplateMartRepository;
import app.feedback2.IgnoreErrorConsumer;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.selvolia.model.entity.GreetingCard;

import java.util.List;

import printer.sdk.PrinterPreferences;

public class GreetingCardListViewModel extends BaseViewModel {
  public final GreetingCardRepository cardLoader = new GreetingCardRepository();
  public final TemplateMartRepository removeApi = new TemplateMartRepository();
  public List<GreetingCard> cards;

  public GreetingCardListViewModel(SavedStateHandle savedState) {
    super(savedState);
  }

  /**
   * Returns the stored reference itself, so callers see whichever list loadCards last assigned.
   */
  public List<GreetingCard> getCards() {
    return cards;
  }

  public void deleteCard(int position) {
    // cards is null until loadCards succeeds. The local list is not changed here; the card's use is
    // only counted through removeApi, with the printer model.
    GreetingCard card = cards.get(position);
    String modelName = PrinterPreferences.getCurrentModel();
    removeApi.trackTemplateClick(card.groupId, card.id, modelName)
        .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
  }

  public void loadCards(LifecycleOwner context, Consumer<Boolean> callback) {
    // On success the whole list is replaced and the callback gets true. On failure cards keeps its
    // earlier value and the callback gets false. The chain is composed with
    // LifecycleObservables.bindSingleUntilDestroy for the given owner.
    cardLoader.getGreetingCards()
        .compose(LifecycleObservables.bindSingleUntilDestroy(context))
        .subscribe(list -> {
              cards = list;
              callback.accept(true);
            },
            err -> callback.accept(false));
  }
}
