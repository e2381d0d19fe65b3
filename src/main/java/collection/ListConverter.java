package collection;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** Strings turned into the string lists that routes and tracking events take. */
public class ListConverter {

    /** A list holding the value, or an empty list for an empty value. */
    public static ArrayList<String> toList(String value) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) list.add(value);
        return list;
    }

    public static ArrayList<String> toArrayList(String value) {
        return toList(value);
    }

    /** The comma-separated entries of the value, in order; an empty list for an empty value. */
    public static ArrayList<String> split(String value) {
        if (TextUtils.isEmpty(value)) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }
}
