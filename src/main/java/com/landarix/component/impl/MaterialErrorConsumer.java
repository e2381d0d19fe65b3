/*
 * Error callback for the remote request in matchComponent: it passes the throwable and the page
 * type captured at construction to handleMatchError, which logs it and restores the cached
 * component.
 */
package com.landarix.component.impl;

import com.landarix.component.enums.PageType;
import io.reactivex.rxjava3.functions.Consumer;

public final class MaterialErrorConsumer implements Consumer {
    public final ComponentServiceImpl service;
    public final PageType pageType;

    public MaterialErrorConsumer(ComponentServiceImpl service, PageType pageType) {
        this.service = service;
        this.pageType = pageType;
    }

    @Override
    public final void accept(Object o) {
        final ComponentServiceImpl service = this.service;
        final PageType pageType = this.pageType;
        service.handleMatchError(((Throwable) o), pageType);
    }
}
