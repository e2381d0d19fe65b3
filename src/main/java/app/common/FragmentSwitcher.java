/*
 * Shows, hides and adds fragments in one container view of a FragmentManager, keyed by the
 * container id captured at construction. The show methods hide every visible fragment whose view
 * sits in that container and then bring in the target, committing with commitNow so the change is
 * applied before they return. Fragments are tagged by their class's full name so findFragment can
 * look them up later; the hide, show and add helpers do nothing once the manager's state is saved.
 */
package app.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment 切换工具类
 *
 */
public class FragmentSwitcher {

    public final FragmentManager fragmentManager;
    public final int containerId;

    public FragmentSwitcher(FragmentManager fragmentManager, ViewGroup fragmentContainer) {
        this.fragmentManager = fragmentManager;
        // Only the id is kept, so the container must carry an id that matches the parent of the
        // fragments' views.
        this.containerId = fragmentContainer.getId();
    }

    public void showByClassName(Fragment fragment) {
        String tag = fragment.getClass().getName();
        showWithTag(fragment, tag);
    }

    public void showWithTag(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Every other visible fragment in this container is hidden in the same transaction as the
        // target.
        for (Fragment f : fragments) {
            if (f != fragment && isInContainer(f)) {
                transaction.hide(f);
            }
        }
        // An already added fragment is shown before the replace; a new one goes straight to replace with the
        // given tag.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        }
        transaction.replace(containerId, fragment, tag);
        transaction.commitNow();
    }

    @SuppressWarnings("unchecked")
    public <T> T findFragment(Class<? extends T> clazz) {
        // Pairs with showByClassName and showExclusive, which tag by the full class name; returns
        // null when no fragment has that tag.
        return (T) fragmentManager.findFragmentByTag(clazz.getName());
    }

    public void detachFragment(Fragment fragment) {
        // When the state is saved nothing is queued and the call does nothing.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().hide(fragment).commitNow();
        }
    }

    public final boolean isInContainer(Fragment fragment) {
        // A fragment counts only if it is visible, has a view, and that view's direct parent has
        // the container's id.
        return fragment.isVisible()
                && fragment.getView() != null
                && ((View) fragment.getView().getParent()).getId() == containerId;
    }

    public void attachFragment(Fragment fragment) {
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().show(fragment).commitNow();
        }
    }

    public void addFragment(Fragment fragment) {
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().add(containerId, fragment).commitNow();
        }
    }

    public void showExclusive(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f != fragment && isInContainer(f)) {
                transaction.hide(f);
            }
        }
        // Unlike showWithTag, an already added fragment is only shown, not replaced, so the other
        // fragments stay added but hidden.
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        transaction.commitNow();
    }
}
