package com.landarix.phomemo.view.fragment;

import com.landarix.phomemo.vm.WelteNoMCViewModel;

import java.util.function.Consumer;

/**
 * Used with Optional.ifPresent. The argument must be a WelteNoMCViewModel, or the cast throws.
 */
public final class WelteNoRefreshConsumer implements Consumer {
    public WelteNoRefreshConsumer() {}

    @Override
    public final void accept(Object viewModel) {
        ((WelteNoMCViewModel) viewModel).loadSecondaryItems();
    }

    /**
     * The int argument is ignored.
     */
    public WelteNoRefreshConsumer(int i) {}
}
