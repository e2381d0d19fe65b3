/*
 * Builds messages from a key and arguments. Each format helper boxes its arguments into an array
 * and calls formatLocalized. formatLocalized replaces the key with its ResourceBundle text when
 * the bundle is set and holds that key, then passes the result to format for placeholder
 * substitution. localize looks up a key alone and returns the key itself when no bundle is set.
 */
package app.hashing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import unnamed.KeyBuilder;

public class MessageFormatter {

    /**
     * Nothing in this class assigns it. While it is null, each key is used as its own message
     * pattern.
     */
    public static ResourceBundle bundle;

    public static String formatChar(String key, char chars) {
        return formatLocalized(key, new Object[]{String.valueOf(chars)});
    }

    public static String formatInt(String key, int value) {
        return formatLocalized(key, new Object[]{Integer.toString(value)});
    }

    public static String formatObject(String key, Object obj) {
        return formatLocalized(key, new Object[]{obj});
    }

    public static String formatPair(String key, Object first, Object second) {
        return formatLocalized(key, new Object[]{first, second});
    }

    public static String formatLocalized(String key, Object[] args) {
        if (bundle != null) {
            try {
                // On a missing key, key keeps its original text, so that text is what gets
                // formatted.
                key = bundle.getString(key);
            } catch (MissingResourceException ignore) {
            }
        }
        return format(key, args);
    }

    public static String localize(String keyName) {
        if (bundle == null) {
            return keyName;
        }
        try {
            return bundle.getString(keyName);
        } catch (MissingResourceException e) {
            // Unlike formatLocalized, a missing key here yields a KeyBuilder message made from
            // this prefix and the key, not the bare key.
            return KeyBuilder.build("Missing message: ", keyName);
        }
    }

    // Replaces "{0}".."{9}" with the arguments; a backslash before '{' escapes it.
    public static String format(String message, Object[] args) {
        int basePosition = 0;
        // The starting capacity allows about 20 characters per argument; it only sizes the buffer.
        StringBuilder result = new StringBuilder(message.length() + 20 * args.length);
        String[] argsAsStrings = new String[args.length];

        for (int i = 0; i < args.length; i++) {
            // Null arguments print as <null>. A null args array itself throws at args.length.
            if (args[i] == null) {
                argsAsStrings[i] = "<null>";
            } else {
                argsAsStrings[i] = args[i].toString();
            }
        }
        while (true) {
            int patternStart = message.indexOf('{', basePosition);
            if (patternStart >= 0) {
                // A '{' can start a placeholder only if no backslash comes before it and at least
                // two characters follow it.
                if ((patternStart == 0 || message.charAt(patternStart - 1) != '\\')
                        && patternStart <= message.length() - 3) {
                    byte digit = (byte) Character.digit(message.charAt(patternStart + 1), 10);
                    // Anything other than a digit followed by '}' is copied up to and including
                    // the brace, and scanning resumes after it; for example, "{ab}" stays as it
                    // is.
                    if (digit < 0 || message.charAt(patternStart + 2) != '}') {
                        result.append(message.substring(basePosition, patternStart + 1));
                        basePosition = patternStart + 1;
                    } else {
                        result.append(message.substring(basePosition, patternStart));
                        // For example, "x{3}" with two arguments becomes "x<missing argument>".
                        if (digit >= args.length) {
                            result.append("<missing argument>");
                        } else {
                            result.append(argsAsStrings[digit]);
                        }
                        basePosition = patternStart + 3;
                    }
                } else if (patternStart != 0 && message.charAt(patternStart - 1) == '\\') {
                    if (patternStart != 1) {
                        result.append(message.substring(basePosition, patternStart - 1));
                    }
                    result.append('{');
                    basePosition = patternStart + 1;
                } else {
                    // This '{' sits too close to the end to hold a placeholder, so the rest is
                    // copied as is. With basePosition at the end, the next search finds nothing
                    // and the loop ends.
                    result.append(message.substring(basePosition, message.length()));
                    basePosition = message.length();
                }
            } else {
                break;
            }
        }
        // Copies whatever follows the last brace handled.
        if (basePosition < message.length()) {
            result.append(message.substring(basePosition, message.length()));
        }
        return result.toString();
    }
}
