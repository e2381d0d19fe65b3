/*
 * Consumer that sets a TattooMaterialViewModel's state to 1, applied after the shared-element
 * return mapping.
 */
package app.material.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

public final class TattooRefreshConsumer implements Consumer {
  @Override
  public final void accept(Object viewModel) {
    ((TattooMaterialViewModel) viewModel).setState(1);
  }
}
