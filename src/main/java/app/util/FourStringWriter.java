/*
 * Writes four strings to the given TimeSlotAdapter one after another through writeString, in
 * argument order s, s2, s3, s4.
 */
package app.util;

import firstSearchNoResultTryAgain.TimeSlotAdapter;

public final class FourStringWriter {
    public static void writeAll(TimeSlotAdapter timeSlotAdapter, String s, String s2, String s3, String s4) {
        timeSlotAdapter.writeString(s);
        timeSlotAdapter.writeString(s2);
        timeSlotAdapter.writeString(s3);
        timeSlotAdapter.writeString(s4);
    }
}
