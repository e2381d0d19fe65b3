/*
 * Rx consumer that passes each login result, cast to BUserResult, to
 * PasswordInputViewModel.saveLoginResult together with the password, lifecycle owner and callback
 * captured when it was built.
 */
package login.callback;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;


import com.landarix.login.model.entity.BUserResult;
import com.landarix.login.vm.PasswordInputViewModel;

public final class LoginResultConsumer implements io.reactivex.rxjava3.functions.Consumer {

  public final PasswordInputViewModel viewModel;
  public final String password;
  public final LifecycleOwner lifecycleOwner;
  public final Consumer callback;

  public LoginResultConsumer(
      PasswordInputViewModel viewModel,
      String password,
      LifecycleOwner lifecycleOwner,
      Consumer callback) {
    this.viewModel = viewModel;
    this.password = password;
    this.lifecycleOwner = lifecycleOwner;
    this.callback = callback;
  }

  @Override
  public final void accept(Object object) {
    // A value that is not a BUserResult makes accept throw ClassCastException before the view
    // model is reached.
    viewModel.saveLoginResult((BUserResult) object, password, lifecycleOwner, callback);
  }
}
