/*
 * Installs and shows or hides the GarviRa class entirely through reflection, so a missing class or
 * method makes a call return false or do nothing instead of throwing. The static installed flag is
 * set by the first install path that succeeds and gates invokeGarviRa, so show and hide do nothing
 * until install has returned true. apply is the entry point: enabling installs and then shows,
 * while disabling only hides. The enabled preference is read through SpUtils from the Config store
 * and written through ConfigStore under the same key.
 */
package app.common;

import android.app.Application;
import android.content.Context;

import app.support.ConfigStore;

import com.landarix.basiclib.util.SpUtils;

public final class GarviRaManager {

    public static final String INSTALLER_CLASS_NAME = "com.landarix.phomemo.garvira.GarviRaInstaller";
    public static final String GARVIRA_CLASS_NAME = "com.didichuxing.doraemonkit.GarviRa";

    public static boolean installed;

    public static boolean isEnabled() {
        // Defaults to false when the key has never been stored.
        return SpUtils.getValue("Config", "garvira_enabled", false);
    }

    public static void setEnabled(boolean enabled) {
        ConfigStore.putValue("garvira_enabled", enabled);
    }

    public static void apply(Application application, boolean enabled) {
        if (enabled) {
            if (install(application)) {
                show();
            }
        } else {
            hide();
        }
    }

    /**
     * Tries three reflective paths in order: the installer class,
     * GarviRa.Builder(Application).build(), then static GarviRa.install(Context). Returns false,
     * without throwing, when every path fails.
     */
    public static boolean install(Application application) {
        // Once any path has succeeded, later calls return true without reflecting again.
        if (installed) {
            return true;
        }
        if (installFromInstaller(application)) {
            installed = true;
            return true;
        }
        try {
            Class<?> builderClass = Class.forName(GARVIRA_CLASS_NAME + "$Builder");
            // The constructor is looked up by the Application class itself, so it must declare
            // exactly that parameter type.
            Object builder = builderClass
                    .getConstructor(Class.forName("android.app.Application"))
                    .newInstance(application);
            builderClass.getMethod("build").invoke(builder);
            installed = true;
            return true;
        } catch (Exception ignored) {
            try {
                Class<?> kitClass = Class.forName(GARVIRA_CLASS_NAME);
                kitClass.getMethod("install", Context.class)
                        .invoke(null, application);
                installed = true;
                return true;
            } catch (Exception ignored2) {
                // A failed builder path falls through to the static install; if both fail,
                // installed stays false.
                return false;
            }
        }
    }

    public static void show() {
        invokeGarviRa("show");
    }

    public static void hide() {
        invokeGarviRa("hide");
    }

    public static boolean installFromInstaller(Application application) {
        try {
            Class<?> installerClass = Class.forName(INSTALLER_CLASS_NAME);
            installerClass.getMethod("install", Application.class)
                    .invoke(null, application);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Calls a static no-argument method on GarviRa; any reflection failure is swallowed.
     */
    public static void invokeGarviRa(String methodName) {
        if (!installed) {
            return;
        }
        try {
            Class<?> kitClass = Class.forName(GARVIRA_CLASS_NAME);
            kitClass.getMethod(methodName).invoke(null);
        } catch (Exception ignored) {
        }
    }
}
