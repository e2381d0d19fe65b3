/*
 * Keeps one lazily created FragmentLifecycleCallbacks instance and registers it on a
 * FragmentManager or unregisters it. No callback is overridden, so a registration adds hooks that
 * do nothing. register passes false, so fragments of child managers are not reported.
 */
package com.landarix.libs.util.common;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentManager;

public class QYFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
	public static QYFragmentLifecycleCallbacks getInstance() {
		if (instance == null) {
			// Synchronizes on the activity callbacks class, the same monitor that the activity
			// singleton uses. The volatile field makes the double check see a fully built object.
			synchronized (QYActivityLifecycleCallbacks.class) {
				if (instance == null) {
					instance = new QYFragmentLifecycleCallbacks();
				}
			}
		}
		return instance;
	}

	public static volatile QYFragmentLifecycleCallbacks instance;

	@Keep
	public static void register(FragmentManager manager) {
		manager.registerFragmentLifecycleCallbacks(getInstance(), false);
	}

	@Keep
	public static void unregister(FragmentManager manager) {
		manager.unregisterFragmentLifecycleCallbacks(getInstance());
	}

}
