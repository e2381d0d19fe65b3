/*
 * Opens an in-app route by path through the AppRouter singleton, with no extra arguments.
 */
package app.navigation;

import editNoteInsertQrCode.AppRouter;

public final class NavigationHelper {

    public static void navigateTo(String path) {
        AppRouter.getInstance()
                .build(path)
                .navigation();
    }
}
