/*
 * Adapts the service's processComponentBean to an RxJava Consumer: each emitted item is cast to
 * PageBean and passed on with the page type fixed when the consumer was built.
 */
package com.landarix.component.impl;

import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.component.enums.PageType;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes each PageBean with its page type to the service.
 */
public final class PageBeanConsumer implements Consumer {

    public final ComponentServiceImpl service;
    public final PageType pageType;

    public PageBeanConsumer(ComponentServiceImpl service, PageType pageType) {
        this.service = service;
        this.pageType = pageType;
    }

    @Override
    public void accept(Object pageBean) {
        // Throws ClassCastException if an emitted item is not a PageBean; the same service and
        // page type are used for every item.
        service.processComponentBean((PageBean) pageBean, pageType);
    }
}
