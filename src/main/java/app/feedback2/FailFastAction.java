package app.feedback2;

import Yp.S_2;
import Yp.U_2;

// 直接以异常结束
public final class FailFastAction implements U_2 {
    /**
     * Its action always throws, because FeedbackUploader.fail never returns normally.
     */
    public FailFastAction() {
    }

    public FailFastAction(int flags) {
    }

    @Override
    public final void a(S_2 t) throws Throwable {
        FeedbackUploader.fail(t);
    }
}
