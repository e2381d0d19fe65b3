/*
 * Reports success or an int status, with STATE constants and STATE_NONE as -1.
 */
package app.callback4;

public interface ResultListener {
    void onSuccess();

    void onStatus(int status);


    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    int STATE_FOUR = 4;
    int STATE_NONE = -1;
}
