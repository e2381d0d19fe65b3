/*
 * Changes the enabled state of app components through the package manager. The builder collects an
 * activity, a package name, one class name and a list of component class names, and build() passes
 * them to the constructor. disableComponents() first enables the single named class, then disables
 * each listed class under the same package, using DONT_KILL_APP so the running process stays
 * alive. componentNames, packageName and className must be set before it runs.
 */
package app.component.control;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.List;

public class ComponentDisabler {
    public Activity activity;
    public List<String> componentNames;
    public String className;
    public String packageName;

    public ComponentDisabler(ComponentDisablerBuilder builder) {
        this.componentNames = builder.componentNames;
        this.activity = builder.activity;
        this.className = builder.className;
        this.packageName = builder.packageName;
    }

    public void disableComponents() {
        // 启用指定组件，再逐个禁用列表中的组件
        activity.getPackageManager().setComponentEnabledSetting(new ComponentName(packageName, className),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // Each disable call has its own try, so one failing name is printed and the rest still
        // run; the enable call above has none, so its failure stops the method before any
        // disabling.
        for (int i = 0; i < componentNames.size(); i++) {
            try {
                activity.getPackageManager().setComponentEnabledSetting(new ComponentName(packageName, componentNames.get(i)),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ComponentDisablerBuilder {
        public List<String> componentNames;
        public Activity activity;
        public String className;
        public String packageName;

        public ComponentDisablerBuilder(Activity activity) {
            this.activity = activity;
        }

        public static Activity getActivity(ComponentDisablerBuilder builder) {
            return builder.activity;
        }

        public ComponentDisablerBuilder setComponentNames(List<String> componentNames) {
            this.componentNames = componentNames;
            return this;
        }

        public ComponentDisablerBuilder setClassName(String className) {
            this.className = className;
            return this;
        }

        public ComponentDisablerBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * The list is passed by reference, so edits to it after build() show up in the disabler.
         */
        public ComponentDisabler build() {
            return new ComponentDisabler(this);
        }
    }
}
