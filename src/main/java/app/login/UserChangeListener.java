/*
 * Callback that LoginUserStore.saveLoginUser invokes when the user becomes identity 1.
 */
package app.login;

import androidx.annotation.Nullable;

import com.landarix.login.model.entity.User;

public interface UserChangeListener {

    void onUserChanged(String userId, @Nullable User preUser);
}
