package com.landarix.login.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.login.LoginBrowseGuard;

/**
 * ARouter interceptor (priority 5 in the login module's table): in browse-only mode every route
 * but the main screen and login opens the login screen instead.
 */
public class LoginBrowseInterceptor implements IInterceptor {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (LoginBrowseGuard.shouldRedirectToLogin(postcard.getPath())) {
            LoginBrowseGuard.startLoginActivity(postcard.getContext() != null ? postcard.getContext() : context);
            callback.onInterrupt(new IllegalStateException("login required for " + postcard.getPath()));
        } else {
            callback.onContinue(postcard);
        }
    }
}
