// Stand-in for the live-chat SDK's result type (vendor SDK core, not served): what a repository call or use case
// gives back, its data on success or its error (code, message, cause).
package result;

public class SalesIQResult<T> {

    /** Why a call failed. */
    public static class Error {
        private final Integer code;
        private final String message;
        private final Throwable throwable;

        public Error(Integer code) {
            this(code, null, null);
        }

        public Error(Integer code, String message, Throwable throwable) {
            this.code = code;
            this.message = message;
            this.throwable = throwable;
        }

        public Integer getCode() {
            return code;
        }

        public Integer getErrorCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    private final T data;
    private final Error error;

    public SalesIQResult(T data) {
        this(data, null);
    }

    private SalesIQResult(T data, Error error) {
        this.data = data;
        this.error = error;
    }

    public static <T> SalesIQResult<T> failure(Error error) {
        return new SalesIQResult<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    /** Hands the data to the action when the call succeeded; the same result back. */
    public SalesIQResult<T> onSuccess(java.util.function.Consumer<T> action) {
        if (isSuccess()) action.accept(data);
        return this;
    }

    /** Hands the error to the action when the call failed; the same result back. */
    public SalesIQResult<T> onFailure(java.util.function.Consumer<Error> action) {
        if (!isSuccess()) action.accept(error);
        return this;
    }
}
