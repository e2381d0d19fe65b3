/*
 * Int state constants kept only in source; GooglePay passes STATE_CANCELLED to its listener.
 */
package googlepay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayStatus {
    int STATE_IDLE = 0;
    int STATE_SUCCESS = 1;
    int STATE_FAILED = 2;
    int STATE_CANCELLED = 3;
    int STATE_PENDING = 5;
    int STATE_ERROR = 6;
}
