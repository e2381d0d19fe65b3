/*
 * Exposes two credit endpoints as Observables through the base class's wrap. fetchCredits requests
 * the login credit grant, and consumeCredits sends a deduction for a user with an amount, a remark
 * and the function type's code.
 */
package com.landarix.imgpanel.model.datasource;

import io.reactivex.rxjava3.core.Observable;

import app.api.CreditApi;
import app.api4.ApiManager;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.imgpanel.enums.CreditsFucType;

import request.BaseRequestSource;

public class CreditsDataSource extends BaseRequestSource {

    public final CreditApi creditsService = ApiManager.createService(CreditApi.class);

    public CreditsDataSource() {
        super(0);
    }

    public Observable<QuinResult<Object>> fetchCredits() {
        return wrap(creditsService.giveLoginCredit());
    }

    public Observable<QuinResult<Object>> consumeCredits(
            Integer userId,
            Double credits,
            String adjustRemark,
            CreditsFucType creditsFucType) {
        // Only getCode() of creditsFucType is sent, so creditsFucType must be non-null.
        return wrap(creditsService.deductCredits(
                userId,
                credits,
                adjustRemark,
                creditsFucType.getCode()));
    }

}
