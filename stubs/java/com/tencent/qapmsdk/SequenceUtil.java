// Stand-in for the APM SDK's day stamp (com.tencent.qapm:qapmsdk, not served), called by the copied EventLogFile: the
// day a number of days from today, as yyyyMMdd, which names a day's event log.
package com.tencent.qapmsdk;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SequenceUtil {

    private SequenceUtil() {
    }

    public static String getSequence(int dayOffset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, dayOffset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }
}
