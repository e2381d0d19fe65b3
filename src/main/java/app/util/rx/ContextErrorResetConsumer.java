package app.util.rx;

import androidx.core.util.Consumer;


/**
 * Error handler that turns any error into a null callback value.
 */
public final class ContextErrorResetConsumer implements io.reactivex.rxjava3.functions.Consumer {
   public final Consumer consumer;

   public ContextErrorResetConsumer(Consumer consumer) {
      this.consumer = consumer;
   }

   @Override
   public final void accept(Object error) {
      // the error itself is dropped; the callback only receives null
      this.consumer.accept(null);
   }
}
