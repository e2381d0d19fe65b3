/*
 * Fits each bitmap to the printer's dot width before the inherited encoder runs: narrower images
 * are padded and wider ones are cropped around their middle. A centered flag, changed through
 * setCentered and optionally reported to a listener, makes isIdle report busy while it is set.
 * Switching the flag on during a running task records one failed acknowledgement.
 */
package printer3;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landarix.printsdk.util.XNvUtil;

/**
 * 按打印宽度居中位图的打印机
 */
public abstract class CenteredPrinter extends BluetoothPrintJob {

    /**
     * 居中状态监听器
     */
    public interface StateListener {
        void onStateChanged(boolean enabled);
    }

    /**
     * While true, isIdle reports false whatever the base state is.
     */
    public boolean centered;
    public StateListener stateListener;

    public CenteredPrinter(String name, String model, String address, int width, float copies, int ack, float batteryLevel) {
        super(name, model, address, width, copies, ack, batteryLevel);
    }

    public CenteredPrinter(String name, String model, String address, int width, float copies, int ack, float batteryLevel, int flags) {
        super(name, model, address, width, copies, ack, batteryLevel);
    }

    /**
     * 当前是否处于居中模式
     */
    public boolean isCentered() {
        return centered;
    }

    /**
     * 设置居中模式，与当前值相同则忽略
     * 开启时若有进行中的任务，以失败结果更新 ACK 计数
     *
     * @param enabled 是否开启
     */
    public void setCentered(boolean enabled) {
        if (centered != enabled) {
            centered = enabled;
            if (stateListener != null) {
                stateListener.onStateChanged(enabled);
            }
            // The listener hears the change before the acknowledgement update. Switching the flag
            // off never touches the count.
            if (enabled && hasCurrentTask()) {
                updateAckCount(false);
            }
        }
    }

    /**
     * 设置居中状态监听器
     *
     * @param listener 监听回调
     */
    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    @Override
    public byte[] encodeBitmap(Bitmap input) {
        // This local shadows the centered field. It holds the temporary bitmap, or stays null when
        // the input already matches the width.
        Bitmap centered = null;
        final var width = getWidthDots();
        // Half the width difference, rounded toward zero: a 300-dot image on 384 dots gives 42,
        // and a 400-dot image gives -8.
        final int margin = (width - input.getWidth()) / 2;
        if (input.getWidth() < width) {
            centered = XNvUtil.addBorder(input, 0, 0, margin, margin);
        } else if (input.getWidth() > width) {
            centered = Bitmap.createBitmap(width, input.getHeight(), input.getConfig());
            // Drawing at a negative x shifts the image left, so with -8 the canvas keeps source
            // columns 8 through 391 and trims both edges equally.
            new Canvas(centered).drawBitmap(input, margin, 0, null);
        }
        byte[] encoded;
        if (centered != null) {
            encoded = super.encodeBitmap(centered);
            // Only the temporary copy is recycled; the caller's input bitmap is left alone.
            centered.recycle();
        } else {
            encoded = super.encodeBitmap(input);
        }
        return encoded;
    }

    @Override
    public boolean isIdle() {
        return super.isIdle() && !centered;
    }

    @Override
    public int getDefaultCopies() {
        return 4;
    }
}
