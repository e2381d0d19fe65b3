/*
 * Joins s, descriptor, s2 and descriptor2 in that order; StringBuilder appends each Descriptor
 * through its toString, and a null Descriptor appends "null".
 */
package app.util;

import welcomeJourneyHomepage.Descriptor;

public final class StringConcat {
    public static String concat(String s, Descriptor descriptor, String s2, Descriptor descriptor2) {
        StringBuilder builder = new StringBuilder(s);
        builder.append(descriptor);
        builder.append(s2);
        builder.append(descriptor2);
        return builder.toString();
    }
}
