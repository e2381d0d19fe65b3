/*
 * Mapper that casts its input to SQLiteDatabase and hands it to DatabaseHelper.prepareDatabase,
 * returning that result unchanged; other input types throw ClassCastException.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseOpenMapper implements DatabaseHelper.ResultMapper {
   public DatabaseOpenMapper() {}

   @Override
   public final Object apply(Object database) {
      return DatabaseHelper.prepareDatabase((SQLiteDatabase)database);
   }

   public DatabaseOpenMapper(int i) {}
}
