/*
 * Error callback for the remote filter request: it ignores the throwable and asks the owning
 * RemoteFilterManager to load the bundled fallback filters on a background thread.
 */
package com.landarix.imgpanel.manager;

import io.reactivex.rxjava3.functions.Consumer;

public final class FilterLoadErrorHandler implements Consumer {
    public final RemoteFilterManager manager;

    public FilterLoadErrorHandler(RemoteFilterManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        final RemoteFilterManager instance = this.manager;
        final Throwable throwable = (Throwable) obj;
        instance.loadFallbackAsync();
    }
}
