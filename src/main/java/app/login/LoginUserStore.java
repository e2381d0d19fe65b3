/*
 * Saves the logged-in user as Gson JSON in LoginPrefs and copies its id and membership flags into
 * ConfigStore. saveLoginUser and clearLoginUser both update ConfigFlags from the user's collecting
 * setting. saveLoginUser also notifies the single static listener when the user newly reaches
 * identity 1.
 */
package app.login;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import app.support.ConfigStore;

import com.google.gson.Gson;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.login.model.entity.User;

import java.util.Optional;

public class LoginUserStore {

    @Nullable
    public static UserChangeListener listener;

    public static Boolean shouldStartCollecting(User user) {
        return isStartCollecting(user);
    }

    public static User loadLoginUser() {
        final var json = LoginPrefs.getValue(LoginPrefs.USER_KEY, "");
        if (TextUtils.isEmpty(json)) {
            // Missing or empty JSON means no user, so null is returned.
            return null;
        }
        return new Gson().fromJson(json, User.class);
    }

    public static void setListener(@Nullable UserChangeListener value) {
        listener = value;
    }

    public static void clearLoginUser() {
        LoginPrefs.removeKey(LoginPrefs.USER_KEY);
        ConfigStore.putValue("config_user_id", null);
        ConfigStore.putValue("config_is_member", false);
        ConfigStore.putValue("config_is_tattoo_member", false);
        ConfigStore.putValue("config_is_store_pro_member", false);
        ConfigStore.putValue("is_login", false);
        publishUserConfig(null);
    }

    public static boolean isUserIdentityOne(User user) {
        // A null user or a null identity counts as not identity 1.
        return user != null && user.getUserIdentity() != null && user.getUserIdentity() == 1;
    }

    public static void saveLoginUser(User user) {
        // The previous user is read before it is overwritten, so the change can be detected below.
        // Going from identity 2, or from no user, to identity 1 fires the listener; going from 1
        // to 1 does not.
        final var preUser = loadLoginUser();
        publishUserConfig(user);

        if (user == null) {
            ConfigStore.putValue("config_user_id", null);
            ConfigStore.putValue("config_is_member", false);
            ConfigStore.putValue("config_is_tattoo_member", false);
            ConfigStore.putValue("config_is_store_pro_member", false);
            ConfigStore.putValue("is_login", false);
            LoginPrefs.removeKey(LoginPrefs.USER_KEY);
            return;
        }

        LoginPrefs.putValue(LoginPrefs.USER_KEY, new Gson().toJson(user));

        ConfigStore.putValue("config_user_id", user.getUserId());
        // The membership values come from CreditHelper, not from this user object.
        ConfigStore.putValue("config_is_member", CreditHelper.hasAnyMembership());
        ConfigStore.putValue("config_is_tattoo_member", CreditHelper.isMember());
        ConfigStore.putValue("config_is_store_pro_member", CreditHelper.isLoginCreditMember());
        ConfigStore.putValue("is_login", isUserIdentityOne(user));

        // Notify only when the user has just become identity 1
        if (isUserIdentityOne(user) && !isUserIdentityOne(preUser)) {
            if (listener != null) {
                listener.onUserChanged(user.getUserId(), preUser);
            }
        }
    }

    public static void publishUserConfig(User user) {
        // With no user, collection is enabled; for a user, a null isStartCollecting also counts as
        // enabled.
        ConfigFlags.setEnabled(Optional.ofNullable(user).map(LoginUserStore::isStartCollecting).orElse(Boolean.TRUE));
    }

    public static Boolean isStartCollecting(User user) {
        // user must not be null.
        return user.isStartCollecting() == null || user.isStartCollecting();
    }
}
