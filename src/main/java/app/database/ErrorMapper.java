/*
 * Mapper that casts its input to Throwable and returns DatabaseHelper.toError's result for it.
 */
package app.database;

public final class ErrorMapper implements DatabaseHelper.ResultMapper {
   public ErrorMapper() {}

   @Override
   public final Object apply(Object error) {
      return DatabaseHelper.toError((Throwable)error);
   }

   public ErrorMapper(int i) {}
}
