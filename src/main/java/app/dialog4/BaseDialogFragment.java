/*
 * Base for dialog fragments that inflate their view binding by reflection and guard showing with
 * an isShowing flag. A subclass names its binding type as the generic argument. onCreateView runs
 * beforeInflate, then inflateBinding finds that type on the class hierarchy and calls its static
 * inflate, and onDestroyView clears binding again. bindManager must store a manager and tag before
 * any show path runs: every show path uses that tag, and three of the four read that manager.
 * isShowing is set when a show call passes its checks, cleared by dismiss or onDismiss, and kept
 * across recreation through instance state.
 */
package app.dialog4;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.base2.MessageResources;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.helper.ScreenTrackHelper;
import com.landarix.sensors.model.PageData;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 一些常用方法有下面展示/隐藏弹窗时候一起执行，放在这里进行集合
 */
public abstract class BaseDialogFragment<B extends androidx.viewbinding.ViewBinding> extends AppCompatDialogFragment implements ScreenTrackAction {

    /**
     * Bundle key under which onSaveInstanceState stores isShowing and onViewStateRestored reads it
     * back.
     */
    public static final String KEY_IS_SHOWING = "isShowing";

    /**
     * Set by bindManager and null until then, so a show path that reads it needs bindManager
     * called first.
     */
    public FragmentManager fragmentManager;
    public String tag;
    /**
     * Valid only from onCreateView until onDestroyView sets it back to null.
     */
    public B binding;
    /**
     * True from the moment a show call passes its checks until dismiss or onDismiss clears it. Every
     * show path returns early while it is set, so repeated calls add the fragment once.
     */
    public boolean isShowing;
    /**
     * Called from onDismiss after isShowing is cleared; it is not called when onDismiss returns
     * early because the fragment is no longer added.
     */
    public DismissListener dismissListener;


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call super.onCreate and then setStyle replace this theme.
        setStyle(STYLE_NO_FRAME, MessageResources.Themes.baseDialogTheme);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        beforeInflate();
        inflateBinding(inflater, container);
        return binding.getRoot();
    }


    public boolean isShowing() {
        return isShowing;
    }


    /**
     * Does nothing when the host is not a BaseActivity; showMessage, goBack and the loading
     * methods follow the same rule.
     */
    public void onBackAction() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onBackAction();
        }
    }


    public void beforeInflate() {
    }


    /** The host screen's loading indicator, as the screens' fragments show it. */
    public void showLoading() {
        if (getActivity() instanceof com.landarix.basicres.view.activity.BaseActivity) {
            ((com.landarix.basicres.view.activity.BaseActivity<?>) getActivity()).showDefaultLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof com.landarix.basicres.view.activity.BaseActivity) {
            ((com.landarix.basicres.view.activity.BaseActivity<?>) getActivity()).dismissLoading();
        }
    }

    public void showMessage(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showMessage(message);
        }
    }


    /**
     * Must be called before any show method. showIfNotShown, which show and showDialog call,
     * reads fragmentManager, and all show paths use this tag.
     */
    public void bindManager(FragmentManager manager, String tag) {
        this.fragmentManager = manager;
        this.tag = tag;
    }


    /**
     * 通过反射在父类泛型参数中查找binding类型，并调用其静态inflate方法
     */
    @SuppressWarnings("unchecked")
    public final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // With no container, the activity's decor view serves only as the parent for layout
        // parameters; inflate is called with attach set to false, so the view is not added to it.
        if (container == null) {
            container = (ViewGroup) requireActivity().getWindow().getDecorView();
        }
        try {
            Class<?> clazz = getClass();
            Class<?> bindingClass = null;
            // Walks up from the runtime class and stops at the first generic superclass whose type
            // arguments include a ViewBinding class. For example, AiLoadingDialog extends
            // BaseDialogFragment<AiLoadingDialogBinding>, which yields AiLoadingDialogBinding on
            // the first pass. If no such argument is found, bindingClass stays null, getMethod
            // throws, and the catch turns that into the RuntimeException.
            while (bindingClass == null && clazz.getSuperclass() != null) {
                Type type = clazz.getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                    for (Type typeItem : types) {
                        if (typeItem instanceof Class
                                && androidx.viewbinding.ViewBinding.class.isAssignableFrom((Class<?>) typeItem)) {
                            bindingClass = (Class<?>) typeItem;
                            break;
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                    boolean.class);
            // The method is static, so the receiver is null; false keeps the root detached, and
            // onCreateView returns it for the fragment to attach.
            binding = (B) inflate.invoke(null, inflater, container, false);
        } catch (Exception e) {
            // Any failure here is printed and rethrown with its cause; binding is left unassigned.
            e.printStackTrace();
            throw new RuntimeException("Failed to inflate view binding for " + getClass().getName(), e);
        }
    }


    public void onInitData() {
    }


    /**
     * Skips when the dialog is already showing, when the manager has saved its state (committing
     * then would throw), or when the fragment is already added, such as an instance newInstance
     * found still in the manager.
     */
    public void showIfNotShown() {
        if (isShowing || fragmentManager.isStateSaved() || isAdded()) return;
        isShowing = true;
        super.show(fragmentManager, tag);
        // Runs right after the show transaction is committed, which does not wait for the dialog's
        // view to exist.
        onShowed();
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Checks the bound fragmentManager's state but shows through the manager argument; the tag
        // argument is ignored in favour of this.tag.
        if (isShowing || fragmentManager.isStateSaved()) return;
        isShowing = true;
        super.show(manager, this.tag);
        onShowed();
    }


    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // Unlike the other show paths, this checks the state of the manager passed in; showNow
        // commits synchronously, so the dialog is added when this returns.
        if (isShowing || manager.isStateSaved()) return;
        isShowing = true;
        super.showNow(manager, this.tag);
        onShowed();
    }


    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        if (isShowing || fragmentManager.isStateSaved()) return -1;
        isShowing = true;
        int result = super.show(transaction, this.tag);
        onShowed();
        return result;
    }


    public void onShowed() {

    }


    @Override
    public void dismiss() {
        // Acts only while isShowing is set, so a second call is a no-op. State loss is allowed, so
        // dismissing after the host has saved its state does not throw.
        if (isShowing) {
            super.dismissAllowingStateLoss();
            isShowing = false;
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Once the fragment is detached, returns without clearing isShowing or notifying the
        // listener.
        if (!isAdded()) return;
        super.onDismiss(dialog);
        isShowing = false;
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }


    /**
     * requireParentFragment throws when this dialog has no parent fragment, for example when it
     * was shown from an activity's manager.
     */
    public <VM extends BaseViewModel> VM getParentViewModel(@NonNull Class<VM> vmClass) {
        return new ViewModelProvider(requireParentFragment()).get(vmClass);
    }


    public <VM extends BaseViewModel> VM getViewModel(@NonNull Class<VM> vmClass) {
        return new ViewModelProvider(this).get(vmClass);
    }


    public <VM extends BaseViewModel> VM getViewModelFrom(ViewModelStoreOwner fragment, @NonNull Class<VM> vmClass) {
        return new ViewModelProvider(fragment).get(vmClass);
    }


    public <VM extends BaseViewModel> VM getViewModelWithFactory(@NonNull Class<VM> vmClass,
            @NonNull ViewModelProvider.Factory factory) {
        return new ViewModelProvider(this, factory).get(vmClass);
    }


    /**
     * Shared with the host activity and with any other fragment that asks the activity for the
     * same class.
     */
    public <VM extends BaseViewModel> VM getActivityViewModel(@NonNull Class<VM> vmClass) {
        return new ViewModelProvider(requireActivity()).get(vmClass);
    }


    public void goBack() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).goBack();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the view hierarchy; code that reads binding after this sees null.
        binding = null;
    }


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_SHOWING, isShowing);
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the flag across recreation, so a dialog saved while showing does not pass
            // the show guards again until it is dismissed.
            isShowing = savedInstanceState.getBoolean(KEY_IS_SHOWING, false);
        }
    }


    @Nullable
    @Override
    public PageData getPageData() {
        return ScreenTrackHelper.from(getActivity());
    }


    public DismissListener getDismissListener() {
        return dismissListener;
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        setDismissListener(dismissListener);
    }


    public interface DismissListener {

        void onDismissed(BaseDialogFragment<?> dialog);

    }



    /** Shows through the manager and tag given to bindManager (the callers' no-argument form). */
    public void show() {
        showIfNotShown();
    }

    /**
     * Maps to setCancelable: false stops back presses and outside touches from closing the dialog.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    /** Shows the dialog unless it is already showing (as showIfNotShown). */
    public void showDialog() {
        showIfNotShown();
    }

    /** Closes the dialog if it is showing; does nothing otherwise. */
    public void dismissDialog() {
        // Checks isAdded instead of isShowing and calls the superclass dismissal directly, so
        // isShowing is cleared by onDismiss rather than here.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
