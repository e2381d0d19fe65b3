/*
 * String constants for navigation paths and the imgUrl key, so the senders and receivers of a
 * route use identical values.
 */
package app.navigation2;

public class RoutePaths {
    public static final String PATH_OPEN_APP = "/openApp";
    public static final String PATH_OPEN_AIGC = "/openAIGCActivity";
    public static final String PATH_DOWN_IMG = "/downAIGCImg";
    public static final String PATH_PRINT_IMG = "/printAIGCImg";
    public static final String PATH_EDIT_IMG = "/editAIGCImg";
    public static final String KEY_IMG_URL = "imgUrl";
}
