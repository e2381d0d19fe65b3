package app.common;

import org.jetbrains.annotations.NotNull;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import logging.Logger2;

/**
 * Helper methods to make interaction with Continuation APIs easier
 *
 */
public class ContinuationFactory {

    public static <T> Continuation<T> create(ResultCallback<T> onResult) {
        return new Continuation<T>() {

            @NotNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NotNull Object value) {
                // A failed coroutine resumes with a Result.Failure holding its Throwable, which is
                // only logged, so onResult never runs on failure.
                if (value instanceof Result.Failure) {
                    Logger2.error(((Result.Failure) value).exception, "协程执行异常");
                } else {
                    @SuppressWarnings("unchecked")
                    T result = (T) value;
                    // The cast above is unchecked and erased, so a wrong T only fails inside
                    // accept; that ClassCastException is logged, not rethrown.
                    try {
                        onResult.accept(result);
                    } catch (ClassCastException e) {
                        Logger2.error(e, "类型转换异常");
                    }
                }
            }
        };
    }

    /** A Continuation that hands its result to a callback, as create does. */
    public static class CallbackContinuation<T> implements Continuation<T> {
        private final Continuation<T> delegate;

        public CallbackContinuation(ResultCallback<T> onResult) {
            delegate = create(onResult);
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object value) {
            delegate.resumeWith(value);
        }
    }

    public interface ResultCallback<T> {
        void accept(T result);
    }

}
