/*
 * Mapper that casts its input to SQLiteDatabase and returns the result of
 * DatabaseHelper.runStatement on it; a non-database input fails at the cast.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseStatementMapper implements DatabaseHelper.ResultMapper {
   public DatabaseStatementMapper() {}

   @Override
   public final Object apply(Object database) {
      return DatabaseHelper.runStatement((SQLiteDatabase)database);
   }

   public DatabaseStatementMapper(int i) {}
}
