// Stand-in for the live-chat SDK's time-zone list (vendor SDK core, not served): the device's time zones as the
// time-zone picker and the time-slot card show them (keys id, name, tz_name, gmt).
package com.zoho.livechat.android.utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public final class TimeZoneUtil {

    private TimeZoneUtil() {
    }

    /** The zones whose id, name or offset contains the query (all of them for none), by offset. */
    public static ArrayList<Map<String, Object>> getTimeZones(String query) {
        TreeMap<String, Map<String, Object>> sorted = new TreeMap<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (String id : TimeZone.getAvailableIDs()) {
            TimeZone timeZone = TimeZone.getTimeZone(id);
            Map<String, Object> zone = describe(timeZone);
            String text = (id + " " + zone.get("name") + " " + zone.get("gmt")).toLowerCase(Locale.ROOT);
            if (q.isEmpty() || text.contains(q)) {
                int offset = timeZone.getRawOffset();
                sorted.put(String.format(Locale.ROOT, "%010d %s", offset + 86_400_000L, id), zone);
            }
        }
        return new ArrayList<>(sorted.values());
    }

    /** The index of the zone with that id in the list, -1 when it isn't there. */
    public static int getTimeZonePosition(ArrayList<Map<String, Object>> zones, String id) {
        for (int i = 0; zones != null && i < zones.size(); i++) {
            if (String.valueOf(zones.get(i).get("id")).equalsIgnoreCase(id)) return i;
        }
        return -1;
    }

    /** The device's zone. */
    public static Map<String, Object> getCurrentTimeZone() {
        return describe(TimeZone.getDefault());
    }

    private static Map<String, Object> describe(TimeZone zone) {
        Map<String, Object> map = new TreeMap<>();
        int minutes = zone.getRawOffset() / 60_000;
        String gmt = String.format(Locale.ROOT, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
        map.put("id", zone.getID());
        map.put("name", zone.getDisplayName(Locale.getDefault()));
        map.put("tz_name", zone.getID());
        map.put("gmt", gmt);
        return map;
    }
}
