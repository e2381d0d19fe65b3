/*
 * Joins prefix, numericValue in decimal and part, so ("id=", 7, ";") gives "id=7;".
 */
package app.database;

public final class StringJoiner2 {
   public static String concatenate(String prefix, long numericValue, String part) {
      return new StringBuilder(prefix).append(numericValue).append(part).toString();
   }
}
