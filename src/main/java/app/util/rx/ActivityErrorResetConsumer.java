package app.util.rx;

import androidx.core.util.Consumer;


/**
 * Error handler that reports any stream error to the callback as a null value.
 */
public final class ActivityErrorResetConsumer implements io.reactivex.rxjava3.functions.Consumer {
   public final Consumer consumer;

   public ActivityErrorResetConsumer(Consumer consumer) {
      this.consumer = consumer;
   }

   @Override
   public final void accept(Object error) {
      // the error itself is dropped; the callback only receives null
      this.consumer.accept(null);
   }
}
