/*
 * Base fragment that inflates its view binding by reflection from the subclass's generic type
 * argument and keeps it in binding while the view exists. onCreateView first runs onPreInflate. It
 * then finds the first ViewBinding class among the superclass chain's type arguments and calls
 * that class's static inflate, so subclasses only declare the type. Loading, toast, error and
 * empty-state helpers forward to the host activity, and only when it is a BaseActivity. The class
 * also offers ViewModel lookups in several scopes, forwards activity results down nested child
 * fragments, and reports lifecycle and visibility changes to the Sensors tracking helper.
 */
package ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import app.pagecategory.PageCategoryNonEdit;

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

/**
 * 用 viewBinding 需要继承这个 Fragment
 *
 * @param <Binding> 对应的 viewBinding class
 */
public abstract class BaseBindingFragment<Binding extends ViewBinding>
        extends Fragment implements PageCategoryNonEdit, ScreenTrackAction {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null before the view exists and
     * after it is destroyed; read it only between those two calls.
     */
    public Binding binding;

    /**
     * 子类可重写该方法，在 inflate 前做一些其它的处理
     */
    public void onPreInflate() {
        // 这里添加前置操作
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs before inflation, so a subclass can prepare any state that inflating its binding
        // depends on.
        onPreInflate();

        // Scan viewBinding on Fragment inheritances. Must be done on onCreateView.
        inflateBinding(inflater, container);

        // Prevent click-through.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    /**
     * Any failure is printed and rethrown with its cause, leaving binding null.
     */
    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        try {
                /*
                    Scan viewBinding on Fragment inheritances,
                    and immediately inflate with original tools.
                    Must be called on onCreateView.
                 */
            Class<?> actualClass = null;
            // Scan
            Class<?> curClass = getClass();
            // Walks up from the concrete class and stops at the first ViewBinding type argument
            // found. If none is found, actualClass stays null and getMethod throws, which the
            // catch rethrows.
            while (actualClass == null && curClass.getSuperclass() != null) {
                // Each level's generic superclass is checked in turn. If Foo extends Bar and Bar
                // extends SlidePanelFragment<BarBinding>, Foo's level is not parameterized, so the
                // match is found one level up.
                Type genericType = curClass.getGenericSuperclass();
                if (genericType instanceof ParameterizedType) {
                    Type[] actualTypes = ((ParameterizedType) genericType).getActualTypeArguments();
                    for (Type actualType : actualTypes) {
                        // A type variable, such as the Binding that SlidePanelFragment passes up
                        // to this class, is not a Class, so only concrete binding classes match;
                        // non-binding arguments are skipped too.
                        if ((actualType instanceof Class)
                                && ViewBinding.class.isAssignableFrom((Class<?>) actualType)) {
                            actualClass = (Class<?>) actualType;
                            // The first match wins and ends the outer loop as well, so the binding
                            // type declared nearest the concrete class takes precedence.
                            break;
                        }
                    }
                }
                curClass = curClass.getSuperclass();
            }
            //noinspection JavaReflectionMemberAccess
            Method inflate = actualClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            //noinspection unchecked
            binding = (Binding) inflate.invoke(null, inflater, container, false);
        } catch (Exception e) {
            // Lands here for reflection errors, a missing inflate method, and an exception thrown
            // inside inflate, which arrives wrapped in InvocationTargetException.
            e.printStackTrace();
            throw new RuntimeException("Failed to inflate view binding for " + getClass().getName(), e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance itself may be kept, for example on the back stack.
        binding = null;
    }

    /**
     * Each child that is a BaseBindingFragment runs its own dispatchResultToChildren, so the call
     * recurses through nested levels. The base version only forwards, so a result is acted on only
     * where a subclass overrides this method; other fragment types are skipped.
     */
    public void dispatchResultToChildren(int requestCode, Intent data) {
        FragmentManager manager = getChildFragmentManager();
        manager.getFragments().forEach(fragment -> dispatchActivityResult(requestCode, data, fragment));
    }

    private static void dispatchActivityResult(int requestCode, Intent data, Fragment fragment) {
        if (fragment instanceof BaseBindingFragment) {
            BaseBindingFragment<?> baseBindingFragment = (BaseBindingFragment<?>) fragment;
            baseBindingFragment.dispatchResultToChildren(requestCode, data);
        }
    }

    /**
     * Like the other UI helpers below, this does nothing when getActivity() is null or the host is
     * not a BaseActivity.
     */
    public void showErrorCode(int code) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showErrorCode(code);
        }
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDefaultLoading();
        }
    }

    public void showLoadingWithStyle(int style) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingWithStyle(style);
        }
    }

    /**
     * Alias of dismissLoading.
     */
    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.dismissLoading();
        }
    }

    public void showEmptyState() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showEmptyState();
        }
    }

    /**
     * Activity scope: the same instance is shared with the activity and with any fragment that
     * asks it for this class. requireActivity throws if the fragment is not attached.
     */
    public <VM extends BaseViewModel>
    VM getViewModelFromActivity(@NonNull Class<VM> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    public <VM extends BaseViewModel>
    VM getViewModelFromOwner(ViewModelStoreOwner owner, @NonNull Class<VM> modelClass) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(owner);
        return viewModelProvider.get(modelClass);
    }

    /**
     * Scoped to the parent fragment, so sibling children share one instance. requireParentFragment
     * throws when this fragment sits directly in an activity.
     */
    public <VM extends BaseViewModel>
    VM getViewModelFromParent(@NonNull Class<VM> modelClass) {
        return new ViewModelProvider(requireParentFragment()).get(modelClass);
    }

    /**
     * Scoped to this fragment: the instance survives configuration changes but not the fragment's
     * final removal.
     */
    public <VM extends BaseViewModel>
    VM getViewModelFromSelf(@NonNull Class<VM> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * The factory is used only when this fragment's store has no instance of modelClass yet; an
     * existing instance is returned as it is.
     */
    public <VM extends BaseViewModel>
    VM getViewModelWithFactory(@NonNull Class<VM> modelClass, @NonNull ViewModelProvider.Factory factory) {
        return new ViewModelProvider(this, factory).get(modelClass);
    }

    public void showToast(String msg) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showToast(msg);
        }
    }

    /** The page's header view, for pages that have one; none by default. */
    @Nullable
    public View getHeaderView() {
        return null;
    }

    /**
     * Unless a subclass overrides this, the fragment reports the page data of its host activity.
     */
    @Override
    @Nullable
    public PageData getPageData() {
        return ScreenTrackHelper.from(getActivity());
    }

    /**
     * Each tracking hook runs after the super call, so the lifecycle change has already been
     * applied when it is reported.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Subclasses that override onViewCreated must call super, or the tracking helper never sees
     * the view.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
