/*
 * Drives login: email login, account login and Google or Facebook sign-in through
 * SocialLoginManager, whose success callbacks lead to loginWithToken. A successful login stores
 * the tokens in ConfigStore, the login method and first-login credits flag in LoginPrefs and the
 * user in LoginUserStore, and reports the user id to DataTrackManager. navigateToMain then either
 * posts to resultLiveData or opens the main screen and closes the login and sign-up pages. init,
 * or setActivity, must run before any request, because the handlers read activityRef. loginState
 * carries 1 for failure, 2 for cancel and 3 for third-party success.
 */
package com.landarix.login.vm;

import labelBoxPrint.GoogleSignInHelper;
import router.AppRouter;

import app.support.ConfigStore;
import app.login.LoginBrowseGuard;
import app.login.LoginPrefs;
import app.login.LoginUserStore;
import app.login.callback.CompletionCallback;
import app.login.callback.GoogleSignInCallback;
import app.login.callback.LoginCallback;
import app.printer.binding.PrinterBindingRepository;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;

import account.CreditRepository;
import analytics2.Analytics;
import login2.SocialLoginManager;
import printer.sdk.PrinterPreferences;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.talmevia.analytics.DataTrackManager;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.login.model.entity.BUserResult;
import com.landarix.login.model.entity.User;
import com.landarix.login.view.activity.LoginActivity;
import com.landarix.login.view.activity.SignUpActivity;
import com.landarix.sensors.model.RegisterSubmitEvent;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class LoginViewModel extends BaseViewModel {

    public final CreditRepository loginApi = new CreditRepository();

    public final SocialLoginManager thirdPartyManager = new SocialLoginManager();
    /**
     * Cleared with clearAll after each successful third-party login.
     */
    public final PrinterBindingRepository timeoutHelper = new PrinterBindingRepository();

    /**
     * Formats the timestamp sent with third-party logins, using the pattern above in the app
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHelper.getLocale());
    public final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    /**
     * A weak reference, so the ViewModel does not hold the activity; get() may return null, which
     * only autoLogin checks.
     */
    public WeakReference<ComponentActivity> activityRef;
    public String googleClientId;

    //判断是从我的跳过来的
    public boolean isMine = false;
    //配对成功引导
    public boolean launchPairedGuided = true;
    //正常连接引导
    public boolean launchGuided = false;

    /**
     * When true, navigateToMain posts true to resultLiveData instead of opening the main screen.
     */
    public boolean returnResult;
    /**
     * 登录状态：1 登录失败；2 登录取消；3 三方登录成功
     * */
    public MutableLiveData<Integer> loginState = new MutableLiveData<>();
    /**
     * Set by autoLogin and updateLoginState; it stays false whenever a previous login is recorded.
     */
    final public MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();

    public LoginViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * googleClientId and activityRef are assigned before loginGoogle reads both; a null helper
     * skips the Facebook setup.
     */
    public void init(String clientId, @NonNull ComponentActivity activity, GoogleSignInHelper helper) {
        googleClientId = clientId;
        activityRef = new WeakReference<>(activity);
        loginGoogle();
        loginFacebook(helper);
    }

    public void setLaunchGuided(boolean launchGuided) {
        this.launchGuided = launchGuided;
    }

    public void setReturnResult(boolean returnResult) {
        this.returnResult = returnResult;
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void setLaunchPairedGuided(boolean launchPairedGuided) {
        this.launchPairedGuided = launchPairedGuided;
    }

    public void setActivity(@NonNull ComponentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void autoLogin() {
        // The A/B flags are migrated before being read, and loginSuccess is reset to false first.
        // A recorded last login gives false. A cached A/B value gives isAbShown(). Otherwise the
        // result arrives later through the browse-only LiveData.
        LoginPrefs.migrateAbFlags();
        loginSuccess.setValue(false);
        if (LoginPrefs.hasLastLogin()) {
            updateLoginState(false);
        } else if (LoginPrefs.isAbCached()) {
            updateLoginState(LoginPrefs.isAbShown());
        } else {
            ComponentActivity ctx = activityRef.get();
            if (ctx != null) {
                // The activity is the observer owner; runWhenReady(null) is called even when there
                // is no activity to observe.
                LoginBrowseGuard.getBrowseOnlyLiveData().observe(ctx, this::applyLoginStatus);
            }
            LoginBrowseGuard.runWhenReady(null);
        }
    }

    /**
     * Null emissions are ignored, so loginSuccess keeps its current value.
     */
    public final void applyLoginStatus(Boolean isAB) {
        if (isAB != null) {
            this.updateLoginState(isAB);
        }
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * 使用邮箱登录
     *
     * @param email      邮箱
     * @param pwd       密码
     * @param onResult 登录未成功时的结果码回调
     */
    public void loginWithEmail(String email, String pwd, final Consumer<Integer> onResult) {
        //邮箱登录
        compositeDisposable.add(loginApi.login(email, pwd)
                .compose(LifecycleObservables.bindSingleUntilDestroy(activityRef.get()))
                .subscribe(quinResult -> handleEmailLogin(email, onResult, (QuinResult) quinResult),throwable -> notifyLoginFailure(onResult, throwable)));
    }

    /**
     * Code 2000 is success. With null data the tokens are stored as "" and the user steps are
     * skipped. On success, onResult is not called and navigateToMain(true) also finishes the
     * activity. Any other code goes to onResult, and a null result sends 5010.
     */
    public final void handleEmailLogin(String email, Consumer<Integer> onResult, QuinResult quinResult) throws Throwable {
        if (quinResult != null) {
            if (quinResult.code == 2000) {
                ConfigStore.putValue("token", quinResult.data != null ? ((BUserResult) quinResult.data).getToken() : "");
                ConfigStore.putValue("refresh_token", quinResult.data != null ? ((BUserResult) quinResult.data).getRefreshToken() : "");
                LoginPrefs.putValue("login_email", email);
                LoginPrefs.putValue("last_login", "email");
                if (quinResult.data != null) {
                    User user = ((BUserResult) quinResult.data).getUser();
                    LoginUserStore.saveLoginUser(user);
                    DataTrackManager.login(user.getUserId());
                    LoginPrefs.putValue(LoginPrefs.firstLoginCreditsKey(user.getUserId()), user.getFirstLoginCredits());
                }
                trackEmailLoginResult("available");
                Analytics.reportEvent("ac_login_email_success");
                incrementSignInCount();
                navigateToMain(true);
            } else {
                onResult.accept(quinResult.code);
            }
        } else {
            onResult.accept(5010);
        }
    }

    /**
     * 账号登录
     *
     * @param onResult 结果码回调
     */
    public void loginWithAccount(String account, String pwd, String code, final Consumer<Integer> onResult) {
        compositeDisposable.add(loginApi.register(account, pwd, code)
                .compose(LifecycleObservables.bindSingleUntilDestroy(activityRef.get()))
                .subscribe(quinResult -> handleMemberLogin(account, onResult, (QuinResult) quinResult),throwable -> notifyLoginNetworkFailure(onResult, throwable)));
    }

    /**
     * Unlike handleEmailLogin, onResult gets every code, 2000 included. No navigation, success
     * analytics or sign-in count happen here, and last_login is stored as "member_code".
     */
    public static void handleMemberLogin(String account, Consumer<Integer> onResult, QuinResult quinResult) throws Throwable {
        if (quinResult != null) {
            if (quinResult.code == 2000) {
                ConfigStore.putValue("token", quinResult.data != null ? ((BUserResult) quinResult.data).getToken() : "");
                ConfigStore.putValue("refresh_token", quinResult.data != null ? ((BUserResult) quinResult.data).getRefreshToken() : "");
                LoginPrefs.putValue("login_email", account);
                LoginPrefs.putValue("last_login", "member_code");
                if (quinResult.data != null) {
                    User user = ((BUserResult) quinResult.data).getUser();
                    LoginPrefs.putValue(LoginPrefs.firstLoginCreditsKey(user.getUserId()), user.getFirstLoginCredits());
                    LoginUserStore.saveLoginUser(user);
                    DataTrackManager.login(user.getUserId());
                }
            }
            onResult.accept(quinResult.code);
        } else {
            onResult.accept(5010);
        }
    }

    /**
     * 处理登陆的错误回调
     */
    public static void notifyLoginNetworkFailure(Consumer<Integer> callback, Throwable e) throws Throwable {
        // Every error maps to 5010, the same code used for a null result.
        callback.accept(5010);
    }

    /**
     * 处理邮箱登录的错误回调
     */
    public static void notifyLoginFailure(Consumer<Integer> callback, Throwable e) throws Throwable {
        // Same mapping as notifyLoginNetworkFailure: every email-login error becomes 5010.
        callback.accept(5010);
    }

    /**
     * 第三方登录
     *
     * @param token    第三方传来的token
     * @param platform 第三方平台
     */
    public final void loginWithToken(String token, String platform) {
        // timestamp
        String currentTimestamp = dateFormat.format(Long.valueOf(new Date().getTime()));
        // The timestamp comes from dateFormat at call time. Success goes to handleThirdPartyLogin;
        // any error goes to reportLoginError, which posts state 1.
        compositeDisposable.add(loginApi.bindAccount(token, platform, currentTimestamp).compose(LifecycleObservables.bindSingleUntilDestroy(activityRef.get()))
                .subscribe(quinResult -> handleThirdPartyLogin(platform, quinResult),this::reportLoginError));
    }

    /**
     * Stores the user, then the first-login credits flag, which is false for a null result. A new
     * user is routed to the user name page; everyone else goes through navigateToMain(false). Then
     * the tokens, last_login = platform, the counter, state 3, the cleared bindings and the zeroed
     * mileage are written. Finally the activity is finished in every case.
     */
    public final void handleThirdPartyLogin(String platform, BUserResult quinResult) throws Throwable {
        if (quinResult != null) {
            LoginUserStore.saveLoginUser(quinResult.getUser());
            DataTrackManager.login(quinResult.getUser().getUserId());
        }
        boolean firstLoginCredits = quinResult != null && quinResult.getUser().getFirstLoginCredits();
        LoginPrefs.putValue(LoginPrefs.firstLoginCreditsKey(quinResult != null ? quinResult.getUser().getUserId() : ""), firstLoginCredits);
        // 新用户先去设置用户名
        if (quinResult != null && quinResult.isNewUser()) {
            AppRouter.getInstance().build("/Personal/UserName")
                    .withString("user_name", quinResult.getUserName())
                    .withString("user_name_source_args", "source_third_part")
                    .navigation((Context) activityRef.get());
        } else {
            navigateToMain(false);
        }
        // Any platform other than "google" is reported as "facebook".
        trackAuthorization("ac_method_authorization_success", platform.equals("google") ? "google" : "facebook");
        ConfigStore.putValue("token", quinResult != null ? quinResult.getToken() : "");
        ConfigStore.putValue("refresh_token", quinResult != null ? quinResult.getRefreshToken() : "");
        LoginPrefs.putValue("last_login", platform);
        incrementSignInCount();
        loginState.postValue(3);
        timeoutHelper.clearAll();
        PrinterPreferences.put("mileage",0);
        activityRef.get().finish();
    }

    public final void reportLoginError(Throwable e) throws Throwable {
        // Every third-party login error posts state 1, the same code as a failed sign-in callback.
        loginState.postValue(1);
    }

    /**********************邮箱登录相关***********************************/
    //埋点
    public void trackEmailLoginResult(String loginResult) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loginEmailresult", loginResult);
        Analytics.reportEventWithParams("ac_login_email_confirm", map);
    }

    /**
     * 埋点 - 授权结果
     */
    public void trackAuthorization(String event,String methode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Machine", PrinterPreferences.getCurrentModel());
        // The methode key is added only for a non-empty value; Machine is always sent.
        if(!TextUtils.isEmpty(methode)) {
            map.put("methode", methode);
        }
        Analytics.reportEventWithParams(event,map);
    }

    public void trackRegister(String entrance) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Machine", PrinterPreferences.getCurrentModel());
        // isConnected is sent as the string "true" or "false".
        map.put("isConnected", PrinterManager.getInstance().isConnected() ? "true" : "false");
        map.put("Entrance", entrance);
        Analytics.reportEventWithParams("ac_register", map);
    }

    /**
     * Facebook success feeds the access token into loginWithToken. Cancel posts 2 and failure
     * posts 1.
     */
    public final void loginFacebook(GoogleSignInHelper helper) {
        if (helper == null) return;
        thirdPartyManager.registerFacebookCallback(
                helper,
                new LoginCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        loginWithToken(result.getAccessToken().getToken(), "facebook");
                    }

                    @Override
                    public void onCancel() {
                        loginState.postValue(2);
                    }

                    @Override
                    public void onFail(String error) {
                        loginState.postValue(1);
                    }
                });
    }

    public final void loginGoogle() {
       thirdPartyManager.initGoogleSignIn(
               googleClientId,
               activityRef.get(),
               new GoogleSignInCallback<GoogleSignInAccount>() {
                   @Override
                   public void onSuccess(GoogleSignInAccount signInAccount) {
                       // A null account is dropped, and no loginState value is posted.
                       if (signInAccount != null) {
                           loginWithToken(signInAccount.getIdToken(), "google");
                       }
                   }

                   @Override
                   public void onCancel() {
                       loginState.postValue(2);
                   }

                   @Override
                   public void onFail(String e) {
                       loginState.postValue(1);
                   }
               });
    }

    public final void incrementSignInCount() {
        // Keeps the counter in 1..100. Example: a stored 99 gives 99 % 100 + 1 = 100, a stored 100
        // gives 0 + 1 = 1, and nothing stored gives 1.
        int signInCount = SpUtils.getInt("LoginSP", "sign_in_or_sign_out", 0).intValue() % 100 + 1;
        LoginPrefs.putValue("sign_in_or_sign_out", signInCount);
    }

    public final void navigateToMain(boolean finish) {
        // In result mode the method returns here: browse-only mode stays on, and no page is
        // closed.
        if (returnResult) {
            resultLiveData.postValue(true);
            return;
        }
        LoginBrowseGuard.disableBrowseOnlyMode();
        // CLEAR_TOP with SINGLE_TOP reuses an existing main screen and drops what is above it. The
        // guide flags and isMine are passed along.
        AppRouter.getInstance().build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("is_mine", isMine)
                .withBoolean("is_login_entry", true)
                .withBoolean("args_launchGuided", launchGuided)
                .withBoolean("args_launchPairedGuided", launchPairedGuided)
                .navigation((Context) activityRef.get());
        //关闭登录页和注册页
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        ActivityStack.getInstance().finishActivity(SignUpActivity.class);
        // Only when finish is true is the current activity closed here.
        if (finish) {
            activityRef.get().finish();
        }
    }

    public void trackRegisterSubmit(String registerMethod, String thirdPartyName) {
        // Sends a register-submit event with the given method and third-party name.
        RegisterSubmitEvent mRegisterSubmitEvent = new RegisterSubmitEvent();
        mRegisterSubmitEvent.setRegisterMethod(registerMethod);
        mRegisterSubmitEvent.setThirdPartyName(thirdPartyName);
        RegisterSubmitEvent.trackEvent(mRegisterSubmitEvent);
    }

    public final void updateLoginState(boolean isAB) {
        // A recorded last login forces false, whatever the A/B value says.
        if (LoginPrefs.hasLastLogin()) {
            this.loginSuccess.setValue(false);
        } else {
            this.loginSuccess.setValue(isAB);
        }
    }

    public void startFacebookLogin() {
        // Each of the four sign-in and sign-out triggers delegates first and then bumps the
        // sign-in counter.
        thirdPartyManager.loginWithFacebook(activityRef.get(), Collections.singletonList("public_profile"));
        incrementSignInCount();
    }

    public void logoutThirdParty() {
        thirdPartyManager.logoutFacebook();
        incrementSignInCount();
    }

    public void startGoogleLogin(Context context) {
       thirdPartyManager.silentGoogleSignIn(context);
       incrementSignInCount();
    }

    public void registerCallback(CompletionCallback callback) {
        thirdPartyManager.signOut(callback);
        incrementSignInCount();
    }
}
