/*
 * Holds one shared integer request code, 1001, as a public constant.
 */
package app.codes;

public class RequestCodes {

    public final static int REQUEST_CODE = 1001;

}
