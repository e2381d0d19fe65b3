/*
 * Wraps Facebook and Google sign-in and sign-out behind caller callbacks. For Facebook,
 * registerFacebookCallback stores the callback used by both the direct token path and
 * permission-login results. loginWithFacebook reuses a valid current token; otherwise it asks for
 * the login status and falls back to a permission login. For Google, initGoogleSignIn builds the
 * client and registers the activity-result launcher that silentGoogleSignIn needs.
 * handleGoogleResult turns each result into success, failure or cancel, and signOut finishes
 * through its own callback.
 */
package login2;

import labelBoxPrint.GoogleSignInHelper;
import labelBoxPrint.ResultListener;
import labelBoxPrint.TokenCallback;

import com.google.android.gms.tasks.Task;

import typeKey.GoogleSignInClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;
import app.login.callback.CompletionCallback;
import app.login.callback.GoogleSignInCallback;
import app.login.callback.LoginCallback;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;

/**
 * 负责谷歌和facebook的登录操作
 */
public class SocialLoginManager {

    /**
     * Set by registerFacebookCallback. When it is null, loginWithFacebook skips the direct token
     * shortcut and a refresh success goes unreported.
     */
    public LoginCallback<LoginResult> facebookCallback;
    /**
     * Set by initGoogleSignIn and used only by silentGoogleSignIn's cached-account path; launcher
     * results go to the callback captured at init.
     */
    public GoogleSignInCallback<GoogleSignInAccount> googleCallback;
    /**
     * This field and signInLauncher stay null until initGoogleSignIn runs; silentGoogleSignIn
     * throws if the client is missing.
     */
    public GoogleSignInClient googleSignInClient;
    public ActivityResultLauncher<Intent> signInLauncher;


    /**
     * Facebook 登录
     *
     * @param activity    Activity 上下文
     * @param permissions 请求权限列表，如 Arrays.asList("email")
     */
    public void loginWithFacebook(ComponentActivity activity, Collection<String> permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        AuthenticationToken authToken = AuthenticationToken.getCurrentAuthenticationToken();
        // A non-expired current token succeeds at once, but only when a callback is set; otherwise
        // it falls through to the status request.
        if (token != null && !token.isExpired()) {
            LoginResult loginResult = new LoginResult(token, authToken, new HashSet<>(), new HashSet<>());
            if (facebookCallback != null) {
                facebookCallback.onSuccess(loginResult);
                return;
            }
        }
        //请求刷新 Token
        LoginManager.getInstance().retrieveLoginStatus(activity, new TokenCallback() {
            @Override
            public void onSuccess(@NonNull AccessToken currentToken) {
                if(!currentToken.isExpired()) {
                    //刷新 Token成功，使用最新的 Token
                    LoginResult loginResult = new LoginResult(currentToken, authToken, new HashSet<>(), new HashSet<>());
                    if (facebookCallback != null) {
                        facebookCallback.onSuccess(loginResult);
                    }
                }else{
                    //Token 刷新失败，重新发起登录
                    requestPermissions(activity, permissions);
                }
            }

            @Override
            public void onError(@NonNull Exception exception) {
                //请求刷新Token失败，则重新请求快速登录
                requestPermissions(activity, permissions);
            }

            @Override
            public void onFailure() {
                //Token 不存在或错误
                requestPermissions(activity, permissions);
            }
        });
    }

    public final void requestPermissions(ComponentActivity activity, Collection<String> permissions) {
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    /*
     * 退出 Facebook 账户
     */
    public void logoutFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * 注册 Facebook 登录回调
     */
    public void registerFacebookCallback(GoogleSignInHelper activityResultRegistryOwner,
                                         LoginCallback<LoginResult> callback) {
        this.facebookCallback = callback;
        // Maps Facebook results onto the caller's callback, with errors reduced to their message
        // text via onFail.
        ResultListener<LoginResult> loginCallback = new ResultListener<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (callback != null) {
                    callback.onSuccess(loginResult);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (callback != null) {
                    callback.onFail(error.getMessage());
                }
            }
        };
        LoginManager.getInstance().registerCallback(activityResultRegistryOwner, loginCallback);
    }

    /**
     * Google 登陆，初始化方法
     *
     * @param serverClientId Google client_id
     */
    public void initGoogleSignIn(String serverClientId, ComponentActivity activity,
                                 GoogleSignInCallback<GoogleSignInAccount> callback) {
        // Requests email, account id, profile and an ID token issued for serverClientId, on top of
        // the default sign-in.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken(serverClientId)
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, gso);
        this.googleCallback = callback;

        // AndroidX requires registering before the activity is started, so this must be called
        // early, such as in onCreate. The launcher reports to the callback passed here.
        signInLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleGoogleResult(callback, result)
        );
    }

    /**
     * Google 登录
     *
     * @param context 上下文
     */
    public void silentGoogleSignIn(Context context) {
        // Throws when initGoogleSignIn has not run, since both the client and the launcher come
        // from it.
        if (googleSignInClient == null) {
            throw new IllegalStateException("googleSignInClient == null");
        }

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // A cached, unexpired account succeeds without any UI. A missing or expired one launches
        // the sign-in screen, answered later through handleGoogleResult.
        if (account != null && !account.isExpired()) {
            // 已登录，直接回调成功
            if (googleCallback != null) {
                googleCallback.onSuccess(account);
            }
        } else {
            // 无登录信息，启动登录流程
            signInLauncher.launch(googleSignInClient.getSignInIntent());
        }
    }

    /**
     * RESULT_OK with a valid account gives onSuccess. A null or expired account, an ApiException
     * or a failed task gives onFail. A cancelled task or any other result code gives onCancel.
     * Every branch checks callback for null.
     */
    public static void handleGoogleResult(GoogleSignInCallback<GoogleSignInAccount> callback, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account == null || account.isExpired()) {
                        if (callback != null) {
                            // One of the two branches below always replaces this empty default,
                            // since only null or expired accounts reach here.
                            String errorMessage = "";
                            if (account == null) {
                                errorMessage = ("登录异常，账号account==null");
                            } else if (account.isExpired()) {
                                errorMessage = ("登录账号已过期");
                            }

                            callback.onFail(errorMessage);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(account);
                        }
                    }
                } catch (ApiException e) {
                    if (callback != null) {
                        callback.onFail(e.getMessage());
                    }
                }
            } else {
                // A cancelled task reports cancel; any other unsuccessful task reports a failure.
                if (task.isCanceled()) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                } else if (callback != null) {
                    Exception error = task.getException();
                    // A failure with no exception reports an empty message.
                    callback.onFail(error != null ? error.getMessage() : "");
                }
            }
        } else {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /**
     * Google 退出登录
     */
    public void signOut(CompletionCallback callback) {
        // Without a client there is nothing to sign out, so the callback completes at once.
        if (googleSignInClient == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        googleSignInClient.signOut().addOnCompleteListener(task -> {
            completeCallback(callback, task);
        });
    }

    /**
     * Completion is reported whether the sign-out task succeeded or failed; the task is not
     * inspected.
     */
    private static void completeCallback(CompletionCallback callback, Task<Void> task) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
