/*
 * Result of an image compression step, told apart by subclass: CompressedPair carries the images
 * from before and after compression, and IdleResult carries nothing.
 */
package matting.result;

import matting.bean.CompressedImage;

import org.jetbrains.annotations.NotNull;

public abstract class CompressResult {
    /**
     * 压缩结果
     */
    public static final class CompressedPair extends CompressResult {
        /**
         * Both images are required to be non-null; getBefore and getAfter return these same
         * fields.
         */
        @NotNull
        public final CompressedImage beforeCompress;
        @NotNull
        public final CompressedImage afterCompress;

        public CompressedPair(@NotNull final CompressedImage beforeMattingCompressImageBean, @NotNull final CompressedImage afterMattingCompressImageBean) {
            this.beforeCompress = beforeMattingCompressImageBean;
            this.afterCompress = afterMattingCompressImageBean;
        }

        @NotNull
        public final CompressedImage getBefore() {
            return beforeCompress;
        }

        @NotNull
        public final CompressedImage getAfter() {
            return afterCompress;
        }
    }

    /**
     * Holds no state, so callers can only test for it by type.
     */
    public static final class IdleResult extends CompressResult {
    }
}
