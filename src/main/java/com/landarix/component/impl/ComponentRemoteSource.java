/*
 * Builds the query for one page type from its numeric code, the locale tag and the account id. It
 * then calls matchBasePage on the middle server and turns the reply into the page's data, failing
 * the stream when the reply carries none.
 */
package com.landarix.component.impl;

import com.landarix.basiclib.api.middle.MiddleServer;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.component.enums.PageType;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.PageBean;

import java.util.HashMap;
import java.util.Map;

import app.component.api.ComponentApi;
import app.component3.ComponentPageProvider;
import io.reactivex.rxjava3.core.Observable;

/** The component service's remote side: the page of a type that the component API matches for this language and user. */
public class ComponentRemoteSource implements ComponentPageProvider {

    @Override
    public Observable<PageBean<ComponentItemDetail>> loadPageItems(PageType pageType) {
        Map<String, String> params = new HashMap<>();
        // Sends the enum's numeric code as text, for example "1" for MATERIAL.
        params.put("pageType", String.valueOf(pageType.getValue()));
        params.put("lang", LocaleUtils.getLocaleTagLowerCountry());
        params.put("userId", AccountUtils.getAccountId());
        return MiddleServer.createService(ComponentApi.class).matchBasePage(params, new int[0])
                .map(result -> {
                    if (result.data == null) {
                        // Thrown inside map, this exception reaches subscribers through onError
                        // and carries the reply's code and message.
                        throw new IllegalStateException("no page: " + result.code + " " + result.message);
                    }
                    return result.data;
                })
                .toObservable();
    }
}
