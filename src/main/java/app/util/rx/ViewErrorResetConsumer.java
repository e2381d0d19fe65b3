package app.util.rx;

import androidx.core.util.Consumer;


/**
 * Error handler that hands the callback null for any error.
 */
public final class ViewErrorResetConsumer implements io.reactivex.rxjava3.functions.Consumer {
   public final Consumer consumer;

   public ViewErrorResetConsumer(Consumer consumer) {
      this.consumer = consumer;
   }

   @Override
   public final void accept(Object error) {
      // the error itself is dropped; the callback only receives null
      this.consumer.accept(null);
   }
}
