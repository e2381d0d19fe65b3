/*
 * RxJava Consumer that casts each value to User and saves it through LoginUserStore.saveLoginUser;
 * any other type throws ClassCastException, and the int argument is unused.
 */
package app.user.login;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.login.model.entity.User;

import app.login.LoginUserStore;

public final class UserLoginConsumer implements Consumer {
    public UserLoginConsumer() {}

    public UserLoginConsumer(int ignored) {}

    @Override
    public void accept(Object userBean) {
        LoginUserStore.saveLoginUser((User) userBean);
    }
}
