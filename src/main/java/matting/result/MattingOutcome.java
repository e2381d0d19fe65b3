/*
 * Outcome of a matting run, told apart by subclass: SuccessOutcome holds the produced
 * MattingBitmap, ErrorOutcome holds an int reason code, the Throwable and an optional compressed
 * input image, and CancelledOutcome holds nothing. Fields are public and final, and each getter
 * returns its own field.
 */
package matting.result;

import matting.bean.CompressedImage;
import matting.bean.MattingBitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MattingOutcome {
    /** 成功 */
    public static final class SuccessOutcome extends MattingOutcome {
        @NotNull
        public final MattingBitmap result;

        public SuccessOutcome(@NotNull final MattingBitmap intelliJMattingBitmap) {
            this.result = intelliJMattingBitmap;
        }

        @NotNull
        public final MattingBitmap getResult() {
            return result;
        }
    }

    /** 错误 */
    public static final class ErrorOutcome extends MattingOutcome {
        public static final int DEFAULT_SIZE_SMALL = 1024;
        /**
         * Derived from the small size as 1024 * 2 = 2048, so changing DEFAULT_SIZE_SMALL changes
         * both values.
         */
        public static final int DEFAULT_SIZE_LARGE = DEFAULT_SIZE_SMALL * 2;

        /**
         * Nullable, unlike the other fields; callers must check it before use.
         */
        @Nullable
        public final CompressedImage beforeMatting;

        // 错误类型
        public final int errorReason;

        @NotNull
        public final Throwable throwable;

        public ErrorOutcome(final int errorReason, @NotNull final Throwable throwable, @Nullable final CompressedImage beforeMatting) {
            this.errorReason = errorReason;
            this.throwable = throwable;
            this.beforeMatting = beforeMatting;
        }

        public final int getErrorReason() {
            return errorReason;
        }

        @NotNull
        public final Throwable getThrowable() {
            return throwable;
        }

        @Nullable
        public final CompressedImage getBeforeMatting() {
            return beforeMatting;
        }
    }

    /**
     * Has no fields and is recognised only by its type.
     */
    public static final class CancelledOutcome extends MattingOutcome {
    }
}
