/*
 * Failure variants told apart by subclass: EmptyFailure carries nothing, FilePathResult carries a
 * non-null file path and ThrowableFailure carries a non-null Throwable. Each getter returns its
 * public final field.
 */
package matting.result;

import org.jetbrains.annotations.NotNull;

public abstract class MattingFailure {
    /**
     * Has no data; only its type signals this case.
     */
    public static final class EmptyFailure extends MattingFailure {
    }

    public static final class FilePathResult extends MattingFailure {
        @NotNull
        public final String filePath;

        public FilePathResult(@NotNull final String filePath) {
            this.filePath = filePath;
        }

        @NotNull
        public final String getFilePath() {
            return filePath;
        }
    }

    /** 错误 */
    public static final class ThrowableFailure extends MattingFailure {
        @NotNull
        public final Throwable throwable;

        public ThrowableFailure(@NotNull final Throwable throwable) {
            this.throwable = throwable;
        }

        @NotNull
        public final Throwable getThrowable() {
            return throwable;
        }
    }
}
