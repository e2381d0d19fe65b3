/*
 * Sets the paper type to card when created and holds the function list built once from
 * FunctionListProvider.
 */
package com.landarix.selvolia.vm;

import com.landarix.basiclib.util.SpUtils;
import app.selvolia.data.FunctionListProvider;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.selvolia.model.entity.Function;
import com.landarix.printer.paper.PaperType;

import java.util.List;

import paper.policy.PaperManager;

public class SelvoLiaViewModel extends BaseViewModel {
  public final List<Function> functions;

  public SelvoLiaViewModel(SavedStateHandle savedState) {
    super(savedState);
    PaperManager.setPaperType(PaperType.CARD);
    this.functions = new FunctionListProvider(0).getFunctions();
  }

  public List<Function> getFunctions() {
    return functions;
  }

  public void markFunctionRead(int index) {
    // Clears the flag only on that entry in memory, but writes false to the same shared preference
    // key whatever the index. An index outside the list throws.
    functions.get(index).isNew = false;
    SpUtils.put("SelvoLia", "enlightenment_new", false);
  }
}
