/*
 * Fetches the remote filter list from the AI draft API. The call passes through the base class's
 * wrap, which returns an Observable of the wrapped result.
 */
package com.landarix.imgpanel.model.datasource;

import io.reactivex.rxjava3.core.Observable;

import app.api.AiDraftApi;
import app.api4.ApiManager;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.imgpanel.model.entity.RemoteFilterInfo;

import java.util.List;

import request.BaseRequestSource;

public class RemoteFilterDataSource extends BaseRequestSource {

    public final AiDraftApi remoteFilterService = ApiManager.createService(AiDraftApi.class);

    public RemoteFilterDataSource() {
        // Calls the base constructor with 0, as CreditsDataSource also does.
        super(0);
    }

    public Observable<QuinResult<List<RemoteFilterInfo>>> getRemoteFilters() {
        return wrap(remoteFilterService.getFilterList());
    }
}
