/*
 * Hands the activity, parameters and listener to the given strategy, whose generic type ties it to
 * matching parameter types.
 */
package app.payment;

import android.app.Activity;

import app.callback3.StatusListener;

import callbacks2.ActivityCallback;
import googlepay.PayParams;

public class PaymentDispatcher {

    public static <T extends PayParams> void pay(ActivityCallback<T> strategy, Activity activity, T payParams, StatusListener listener) {
        strategy.launch(activity, payParams, listener);
    }
}
