/*
 * Supplies the logged-in user's id as the label, loading the stored login user on every call and
 * returning null when no user is stored.
 */
package app.login.config;

import com.landarix.login.model.entity.User;

import app.login.LoginUserStore;
import material.state.Labeled;

public class UserIdProvider implements Labeled {

    public UserIdProvider() {
    }

    @Override
    public String getLabel() {
        User user = LoginUserStore.loadLoginUser();
        return user == null ? null : user.getUserId();
    }

    public UserIdProvider(int i) {
    }
}
