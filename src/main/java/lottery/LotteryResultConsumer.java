/*
 * Each value is cast to Integer before it is forwarded, so a value of any other type throws
 * ClassCastException; the int constructor ignores its argument.
 */
package lottery;

import androidx.core.util.Consumer;

import com.landarix.advert.view.activity.LotteryWebViewActivity;

// 将整数结果交给 LotteryWebViewActivity 处理
public final class LotteryResultConsumer implements Consumer {
    public LotteryResultConsumer() {}

    @Override
    public final void accept(Object obj) {
        LotteryWebViewActivity.consumeInteger((Integer) obj);
    }

    public LotteryResultConsumer(int i) {}
}
