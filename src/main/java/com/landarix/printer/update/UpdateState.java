/*
 * Update progress steps, with separate download, parse and data failure results.
 */
package com.landarix.printer.update;

public enum UpdateState {
    DEFAULT,
    DOWNLOADING,
    DOWNLOAD_FAIL,
    UPDATING,
    UPDATE_FAIL_PARSE,
    UPDATE_FAIL_DATA,
    UPDATE_COMPLETE
}
