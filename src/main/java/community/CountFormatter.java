/*
 * Formats a count for display, shortening large values to whole thousands.
 */
package community;

public class CountFormatter {
    // 格式化计数字符串，一万及以上以 "k" 表示
    public static String formatCount(int count) {
        String result;
        if(count < 10000) {
            result = String.valueOf(count);
        }
        else {
            // Integer division truncates, so 12345 gives "12k" and 10000 gives "10k"; negative
            // counts fall below the threshold and print unchanged.
            count /= 1000;
            StringBuilder sb = new StringBuilder();
            sb.append(count);
            sb.append("k");

            result = sb.toString();
        }
        return result;
    }
}
