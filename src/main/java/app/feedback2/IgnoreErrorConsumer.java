package app.feedback2;

import aq.g_2;

// 忽略错误，不做任何处理
public final class IgnoreErrorConsumer implements g_2 {
    /**
     * Error consumer whose accept does nothing with the value it receives.
     */
    public IgnoreErrorConsumer() {
    }

    public IgnoreErrorConsumer(int flags) {
    }

    @Override
    public final void accept(Object t) {
    }
}
