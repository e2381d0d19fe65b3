/*
 * Wraps Cursor.moveToNext as a mapper, returning its boolean result boxed; a non-Cursor input
 * throws ClassCastException.
 */
package app.database;

import android.database.Cursor;

public final class CursorAdvancer implements DatabaseHelper.ResultMapper {
   public CursorAdvancer() {}

   @Override
   public final Object apply(Object cursor) {
      return ((Cursor)cursor).moveToNext();
   }

   public CursorAdvancer(int i) {}
}
