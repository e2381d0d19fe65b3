/*
 * Decides whether the app runs in browse-only mode, where screens that need an account send the
 * user to login. The mode depends on an AB result taken from AbCache or fetched with AbRequest.
 * ensureLoginAb, runWhenReady and applyLoginMode migrate the stored flags first, then apply the
 * cached result or start the request. A finished request goes through finishInitialization, which
 * publishes the LiveData, applies any deferred mode and runs queued actions. The shared state
 * lives in static fields, and the persisted flag is read back by isBrowseOnlyMode and its callers.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.abapi.AbRequest;
import app.abcache.AbCache;
import androidx.annotation.Nullable;
import app.logging.Logger2;
import app.router.AppRouter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.support.ConfigStore;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import printer.sdk.PrinterPreferences;

public final class LoginBrowseGuard {

    public static final String TAG = "LoginBrowseGuard";
    public static final String LOGIN_BROWSE_ONLY_MODE_KEY = "login_browse_only_mode";
    public static final String PURE_NEW_USER_AB_KEY = "pure_new_user_ab";
    public static final String PURE_NEW_USER_AB_CACHED_KEY = "pure_new_user_ab_cached";
    /**
     * Route paths that shouldRedirectToLogin never guards, matched as exact strings.
     */
    public static final Set<String> noGuardPaths = new HashSet<>(Arrays.asList(
            "/App/Main",
            "/Login/Login"
    ));
    /**
     * Carries isAbCached() && isAbShown() from publishBrowseOnlyState, not the persisted
     * browse-only flag.
     */
    public static final MutableLiveData<Boolean> browseOnlyLiveData = new MutableLiveData<>();
    /**
     * Actions waiting for the AB result. Access is synchronized on the list itself, and
     * finishInitialization drains it.
     */
    public static final List<Runnable> pendingActions = new ArrayList<>();

    @Nullable
    public static Disposable subscription;
    public static boolean requested;
    public static boolean initialized;
    /**
     * The loginRequired value saved while a request runs. finishInitialization consumes it and
     * treats null as false.
     */
    @Nullable
    public static Boolean pendingBrowseOnly;

    public static LiveData<Boolean> getBrowseOnlyLiveData() {
        return browseOnlyLiveData;
    }

    @Deprecated
    public static void preload() {
        ensureLoginAb(null);
    }

    public static void preloadIfNeeded() {
        ensureLoginAb(null);
    }

    public static boolean isLoginRequired(@Nullable Context context) {
        return false;
    }

    public static void refreshBrowseMode(boolean loginRequired) {
        // Browse-only needs three things at once: a reason to guard (loginRequired or
        // needsGuideLaunch), hasNoMember() false, and a login history. A pure new user whose AB is
        // not shown also counts as having a history. For example, loginRequired false, a stored
        // last printer model, hasNoMember() false and a saved last_login give true.
        final var noMember = CreditHelper.hasNoMember();
        final var shouldGuard = loginRequired || needsGuideLaunch();
        final var hasAbSignal = LoginPrefs.isAbShown();
        final var hasLoginHistory = LoginPrefs.hasLastLogin() || (isPureNewUserAb() && !hasAbSignal);
        final var enableBrowseOnly = shouldGuard && !noMember && hasLoginHistory;
        if (enableBrowseOnly) {
            setBrowseOnlyMode(true);
        } else {
            setBrowseOnlyMode(false);
        }
    }

    public static boolean isBrowseOnlyMode() {
        return SpUtils.get(LoginPrefs.PREF_NAME, LOGIN_BROWSE_ONLY_MODE_KEY, false);
    }

    public static void disableBrowseOnlyMode() {
        setBrowseOnlyMode(false);
    }

    public static boolean shouldRedirectToLogin(@Nullable String targetPath) {
        // Null, empty and exempt paths are never redirected; any other path is redirected only
        // while the persisted flag is set.
        return isBrowseOnlyMode() && !TextUtils.isEmpty(targetPath) && !noGuardPaths.contains(targetPath);
    }

    public static void startLoginActivity(@Nullable Context context) {
        // Navigation needs an Activity to carry request code 100002. A non-activity context, with
        // no current activity to fall back on, does nothing.
        final var activityContext = getActivityContext(context);
        if (!(activityContext instanceof Activity)) {
            return;
        }
        AppRouter.getInstance()
                .build("/Login/Login")
                .withBoolean("is_lock_login_credits", true)
                .navigation((Activity) activityContext, 100002);
    }

    /** In browse-only mode an action that needs an account opens the login screen instead; true when it did. */
    public static boolean interceptIfNeeded(@Nullable Context context) {
        if (!isBrowseOnlyMode()) {
            return false;
        }
        startLoginActivity(context);
        return true;
    }

    public static boolean startActivityIfPossible(@Nullable Context context, Intent intent) {
        final var activityContext = getActivityContext(context);
        if (activityContext == null) {
            return false;
        }
        if (!(activityContext instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            // The method returns false only when no context resolves at all.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activityContext.startActivity(intent);
        return true;
    }

    public static void ensureLoginAb(@Nullable Consumer<Boolean> callback) {
        // Migration runs before the checks, so results from an older logic version are dropped
        // before AbCache is read. The callback goes only to the network request; the initialized
        // and cached paths return without calling it.
        LoginPrefs.migrateAbFlags();
        if (initialized) {
            return;
        }
        if (AbCache.hasResult()) {
            requested = true;
            final var cachedResult = AbCache.getResult();
            applyAbResult(cachedResult);
            finishInitialization();
            return;
        }
        requested = true;
        requestLoginAb(callback);
    }

    /**
     * A cached result wins even after initialization, and the action runs at once. Without one, an
     * initialized guard republishes the state and runs the action. Otherwise the action is queued
     * and a request is started.
     */
    public static void runWhenReady(@Nullable Runnable action) {
        LoginPrefs.migrateAbFlags();
        if (AbCache.hasResult()) {
            requested = true;
            final var cachedResult = AbCache.getResult();
            applyAbResult(cachedResult);
            finishInitialization();
            if (action != null) {
                action.run();
            }
            return;
        }
        if (initialized) {
            publishBrowseOnlyState();
            if (action != null) {
                action.run();
            }
            return;
        }
        if (action != null) {
            addPendingAction(action);
        }
        if (!requested) {
            requested = true;
        }
        requestLoginAb(null);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void updateLoginMode(boolean loginRequired) {
        applyLoginMode(loginRequired, false);
    }

    public static void applyBrowseModeNow(boolean loginRequired) {
        refreshBrowseMode(loginRequired);
    }

    public static void requestLoginAb(@Nullable Consumer<Boolean> callback) {
        if (initialized) {
            return;
        }
        if (subscription != null && !subscription.isDisposed()) {
            return;
        }
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // handlers, pending actions and callback run there. A live subscription blocks a second
        // request.
        subscription = new AbRequest()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoginAbSuccess(callback, result),
                        throwable -> onLoginAbError(callback, throwable));
    }

    public static void logAbMessage(String message, Object... args) {
        Logger2.tag(TAG).log(message, args);
    }

    /**
     * Both this handler and the error handler pass TRUE to the callback, so it signals completion,
     * not the AB outcome.
     */
    public static void onLoginAbSuccess(@Nullable Consumer<Boolean> callback, QuinResult<Boolean> result) throws Throwable {
        applyAbResult(result);
        finishInitialization();
        if (callback != null) {
            callback.accept(Boolean.TRUE);
        }
    }

    public static void onLoginAbError(@Nullable Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        // On failure the fallback writes false unless a result is already stored; initialization
        // then completes just as on success.
        logAbMessage("visitorLoginAbTest error=%s, use fallback", throwable.getMessage());
        resetVisitorAb();
        finishInitialization();
        if (callback != null) {
            callback.accept(Boolean.TRUE);
        }
    }

    public static void applyAbResult(@Nullable QuinResult<Boolean> result) {
        // Only code 2000 with non-null data is applied. Code 500, for example, falls back to
        // resetVisitorAb, which keeps a stored true and otherwise writes false.
        if (result == null || result.code != 2000 || result.data == null) {
            resetVisitorAb();
            return;
        }
        LoginPrefs.writeAbState(result.data);
    }

    public static void resetVisitorAb() {
        if (LoginPrefs.isAbCached()) {
            return;
        }
        LoginPrefs.writeAbState(false);
    }

    public static void finishInitialization() {
        // Runs once per cycle; applyLoginMode with refreshAb clears initialized to allow another.
        if (initialized) {
            return;
        }
        initialized = true;
        publishBrowseOnlyState();
        // Read and cleared here, so a mode deferred during the request is applied exactly once.
        final var requestedBrowseOnly = pendingBrowseOnly != null && pendingBrowseOnly;
        pendingBrowseOnly = null;
        refreshBrowseMode(requestedBrowseOnly);
        final ArrayList<Runnable> actions;
        synchronized (pendingActions) {
            // Actions are copied and cleared under the lock, then run outside it. An action that
            // queues another does so without the lock held, and the new action stays in the list.
            actions = new ArrayList<>(pendingActions);
            pendingActions.clear();
        }
        for (final var action : actions) {
            action.run();
        }
    }

    public static void setBrowseOnlyMode(boolean enabled) {
        // Written to both stores; isBrowseOnlyMode reads only the LoginPrefs copy.
        LoginPrefs.putValue(LOGIN_BROWSE_ONLY_MODE_KEY, enabled);
        ConfigStore.putValue(LOGIN_BROWSE_ONLY_MODE_KEY, enabled);
    }

    public static void addPendingAction(Runnable action) {
        synchronized (pendingActions) {
            pendingActions.add(action);
        }
    }

    public static void applyLoginMode(boolean loginRequired, boolean refreshAb) {
        LoginPrefs.migrateAbFlags();
        // A cached AB result settles the mode directly, with no request. Otherwise the mode is
        // applied at once from the stored flags, and the AB load is then forced, deferred or
        // started.
        if (AbCache.hasResult()) {
            final var cachedResult = AbCache.getResult();
            applyAbResult(cachedResult);
            refreshBrowseMode(loginRequired);
            return;
        }
        refreshBrowseMode(loginRequired);
        if (refreshAb) {
            // A forced refresh cancels any running request and resets initialized so
            // requestLoginAb proceeds. It also queues a re-evaluation with the same loginRequired
            // for when the new result lands.
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
                subscription = null;
            }
            initialized = false;
            requested = true;
            addPendingAction(() -> refreshBrowseMode(loginRequired));
            requestLoginAb(null);
            return;
        }
        // A request is still running: remember the mode until it finishes
        if (!initialized && requested) {
            pendingBrowseOnly = loginRequired;
            return;
        }
        // If nothing was ever requested, the mode is saved and the load begins. If the guard is
        // already initialized, the refresh above was all that was needed.
        if (!requested) {
            pendingBrowseOnly = loginRequired;
            ensureLoginAb(null);
        }
    }

    public static boolean needsGuideLaunch() {
        // With the flag unset it reads true, and an empty last model counts as none, so a fresh
        // install returns false.
        if (!SpUtils.get("Printer", "neverLaunchGuide", true)) {
            return true;
        }
        return !TextUtils.isEmpty(PrinterPreferences.getLastModel());
    }

    public static boolean isPureNewUserAb() {
        // Reads true until setPureNewUserAb sets the cached marker; after that it returns the
        // stored value, which itself defaults to true.
        final var abCached = SpUtils.get(LoginPrefs.PREF_NAME, PURE_NEW_USER_AB_CACHED_KEY, false);
        if (!abCached) {
            return true;
        }
        return SpUtils.get(LoginPrefs.PREF_NAME, PURE_NEW_USER_AB_KEY, true);
    }

    public static void setPureNewUserAb(boolean value) {
        LoginPrefs.putValue(PURE_NEW_USER_AB_KEY, value);
        LoginPrefs.putValue(PURE_NEW_USER_AB_CACHED_KEY, true);
    }

    public static void publishBrowseOnlyState() {
        final var browseOnly = LoginPrefs.isAbCached() && LoginPrefs.isAbShown();
        // postValue delivers on the main thread, so this can be called from any thread; observers
        // see only the latest posted value.
        browseOnlyLiveData.postValue(browseOnly);
    }

    @Nullable
    public static Context getActivityContext(@Nullable Context context) {
        if (context instanceof Activity) {
            return context;
        }
        // Falls back to the top of ActivityStack and then to the given context, so the result is
        // null only when both are null.
        final var currentActivity = ActivityStack.getInstance().currentActivity;
        return (Context) (currentActivity != null ? currentActivity : context);
    }
}
