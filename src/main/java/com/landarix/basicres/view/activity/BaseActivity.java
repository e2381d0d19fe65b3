/*
 * Base screen for activities built on a ViewBinding. onCreate inflates the binding for the
 * subclass's type argument by reflection, makes it the content view, styles the system bars and
 * wires the loading dialog's retry to onRetryClick. The loading methods forward to that dialog and
 * return quietly if it is null. The state pager is built lazily over the binding's root. Every
 * context gets the locale wrapper, and analytics pause/resume calls run only once the stored
 * showPrivacyPolicyDialog flag is false.
 */
package com.landarix.basicres.view.activity;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dialog4.LoadingDialog;
import app.pagecategory.PageCategoryNonEdit;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.yxslib.util.SystemBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ui.fragment.BaseBindingFragment;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements PageCategoryNonEdit {

    // ===== instance fields =====

    public VB binding;
    /**
     * Created in onCreate before initParams, so subclasses may use it there.
     */
    public LoadingDialog pageHelper;

    // ===== public methods =====

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageHelper = LoadingDialog.newInstance(getSupportFragmentManager());
        // Runs before the binding is inflated, so overrides must not touch binding.
        initParams();
        initBinding();
        // initBinding either sets binding or throws, so getRoot is never reached with a null
        // binding.
        setContentView(binding.getRoot());
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setNavigationBarColor2(this, Color.WHITE);
        if (pageHelper != null) {
            // The dialog's retry goes to the same onRetryClick as the state pager's.
            pageHelper.setFinishListener(this::onRetryClick);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag defaults to true when unset, so nothing is reported until it has been stored as
        // false.
        if (!SpUtils.getValue("Config", "showPrivacyPolicyDialog", true)) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!SpUtils.getValue("Config", "showPrivacyPolicyDialog", true)) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    public <VM extends BaseViewModel> VM getViewModel(@NonNull Class<VM> clazz) {
        // Scoped to this activity, so anything that asks with the activity as owner gets the same
        // instance.
        return new ViewModelProvider(this).get(clazz);
    }

    public <VM extends BaseViewModel> VM getViewModelWithFactory(@NonNull Class<VM> clazz, @NonNull ViewModelProvider.Factory factory) {
        return new ViewModelProvider(this, factory).get(clazz);
    }

    /** The screen's fragment manager, under the names the screens call it by. */
    public androidx.fragment.app.FragmentManager pageHelper() {
        return getSupportFragmentManager();
    }

    public androidx.fragment.app.FragmentManager getActivityContext() {
        return getSupportFragmentManager();
    }

    public androidx.fragment.app.FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    public void showLoading(String message) {
        if (pageHelper == null) return;
        pageHelper.displayMessage(message, false, -1);
    }

    public void showLoadingCancelable(String message, boolean cancelable) {
        if (pageHelper == null) return;
        pageHelper.displayMessage(message, cancelable, -1);
    }

    public void showLoadingWithStyle(int style) {
        if (pageHelper == null) return;
        // The callers hand a style resource; the dialog's third argument is its animation, so it
        // shows its default one.
        pageHelper.displayMessage(null, false, -1);
    }

    public void showLoadingMessage(int seconds) {
        if (pageHelper == null) return;
        // Countdown form with no message; the seconds value is passed straight through.
        pageHelper.displayWithCountdown(null, false, -1, seconds);
    }

    public void showDefaultLoading() {
        if (pageHelper == null) return;
        pageHelper.displayMessage(null, false, -1);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Forwards to each top-level fragment; only BaseBindingFragment instances pass it on to
        // their children.
        getSupportFragmentManager().getFragments().forEach(f -> dispatchActivityResult(resultCode, data, f));
    }

    public void dismissLoading() {
        if (pageHelper == null) return;
        pageHelper.hide();
    }

    public void initParams() {
        // empty
    }

    public void setRetryEnabled(boolean enabled) {
        // Needs onCreate to have created pageHelper.
        pageHelper.setRetryEnabled(enabled);
    }

    public void onRetryClick() {
        // empty
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void goBack() {
        // Goes through the dispatcher so registered back callbacks run before the default
        // handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /** The dialogs call this as a request starts (their loading indicator); hideLoading ends it. */
    public void onBackAction() {
        showDefaultLoading();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /** The state pages (empty, failed, network loss) shown in place of the content view. */
    public DefaultPager statePager;

    public DefaultPager getStatePager() {
        if (statePager == null) {
            // Built on first use over the root view; its retry goes to onRetryClick.
            statePager = new DefaultPager(binding.getRoot());
            statePager.setRetryListener(this::onRetryClick);
        }
        return statePager;
    }

    /** A fragment's request runs (BaseBindingFragment.showEmptyState): the loading, which dismissLoading ends. */
    public void showEmptyState() {
        showDefaultLoading();
    }

    public void showContent() {
        // Does nothing if no state page was ever requested.
        if (statePager != null) {
            statePager.showDefault();
        }
    }

    /** A request failed with this code: a negative code means no network answer, otherwise the load failed. */
    public void showErrorCode(int code) {
        // For example, code -1 shows NETWORK_LOSS, while 0 or 500 shows LOAD_FAILED_NORMAL.
        getStatePager().showState(code < 0 ? DefaultPager.NETWORK_LOSS : DefaultPager.LOAD_FAILED_NORMAL);
    }

    public static void dispatchActivityResult(int resultCode, Intent data, Fragment fragment) {
        if (fragment instanceof BaseBindingFragment) {
            BaseBindingFragment fragment2 = (BaseBindingFragment)fragment;
            fragment2.dispatchResultToChildren(resultCode, data);
        }
    }

    /**
     * Walks up from the runtime class to the first type argument that is a ViewBinding class and
     * calls its static inflate(LayoutInflater). For example, Foo extends BaseActivity<FooBinding>
     * finds FooBinding on the first step. If nothing is found, genericClass stays null, the
     * getMethod call throws, and the catch wraps the error.
     */
    public final void initBinding() {
        Class<?> genericClass = null;
        try {
            // 获取class类型的泛型参数
            Class<?> currentClass = getClass();
            while (genericClass == null && currentClass.getSuperclass() != null) { // 向上遍历父类的父类...
                Type genericSuperclass = currentClass.getGenericSuperclass();
                if (genericSuperclass instanceof ParameterizedType) {
                    Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                    for (Type argType : actualTypeArguments) {
                        // Only concrete Class arguments count; a type variable, as in a
                        // still-generic subclass, is skipped and the search moves to the parent
                        // class.
                        if (argType instanceof Class) {
                            Class<?> argClass = (Class<?>) argType;
                            if (ViewBinding.class.isAssignableFrom(argClass)) {
                                genericClass = argClass;
                                break;
                            }
                        }
                    }
                }
                currentClass = currentClass.getSuperclass(); // 切换到父类 准备下一轮迭代
            }

            // 通过反射调用 inflate 创建 ViewBinding 实例
            Method inflateMethod = genericClass.getMethod("inflate", LayoutInflater.class);
            //noinspection unchecked
            binding = (VB) inflateMethod.invoke(null, getLayoutInflater());
        } catch (Exception e) {
            // Failures are printed and rethrown with their cause, leaving binding null.
            e.printStackTrace();
            throw new RuntimeException("Failed to inflate view binding for " + getClass().getName(), e);
        }
    }

}
