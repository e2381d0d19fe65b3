/*
 * Mapper that casts its input to Throwable and returns what DatabaseHelper.wrapThrowable makes of
 * it, unchanged.
 */
package app.database;

public final class ThrowableMapper implements DatabaseHelper.ResultMapper {
   public ThrowableMapper() {}

   @Override
   public final Object apply(Object error) {
      return DatabaseHelper.wrapThrowable((Throwable)error);
   }

   public ThrowableMapper(int i) {}
}
