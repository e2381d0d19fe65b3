package com.landarix.basiclib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import app.core.AppContext;

/**
 * Key-value settings grouped by file name ("Config", "Printer", "Image", ...). Each file is the
 * app's SharedPreferences of that name.
 * <p>
 * Values are read with the type of the default: a Boolean default reads a boolean, an Integer an
 * int, and so on; numbers convert between their types. A null default returns whatever is stored,
 * or null. A key stored with another kind of value than the default's answers the default.
 */
public final class SpUtils {

    private SpUtils() {
    }

    public static SharedPreferences getPrefs(String file) {
        return AppContext.appContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(String file) {
        return getPrefs(file);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String file, String key, T defaultValue) {
        SharedPreferences prefs = getPrefs(file);
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        Object stored = prefs.getAll().get(key);
        if (defaultValue == null) {
            return (T) stored;
        }
        if (defaultValue instanceof Number) {
            Object number = toNumber((Number) defaultValue, stored);
            return number != null ? (T) number : defaultValue;
        }
        if (stored != null && defaultValue.getClass().isInstance(stored)) {
            return (T) stored;
        }
        if (defaultValue instanceof Set && stored instanceof Set) {
            return (T) stored;
        }
        return defaultValue;
    }

    /**
     * Converts a stored number to the default's number type, so a key written as an int can be
     * read with a long default and the other way round. Doubles are stored as text, see put.
     */
    private static Number toNumber(Number defaultValue, Object stored) {
        Number number;
        if (stored instanceof Number) {
            number = (Number) stored;
        } else if (stored instanceof String && defaultValue instanceof Double) {
            try {
                number = Double.valueOf((String) stored);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
        if (defaultValue instanceof Integer) {
            return number.intValue();
        } else if (defaultValue instanceof Long) {
            return number.longValue();
        } else if (defaultValue instanceof Float) {
            return number.floatValue();
        } else if (defaultValue instanceof Double) {
            return number.doubleValue();
        } else if (defaultValue instanceof Short) {
            return number.shortValue();
        } else if (defaultValue instanceof Byte) {
            return number.byteValue();
        }
        return defaultValue.getClass().isInstance(number) ? number : null;
    }

    public static <T> T getValue(String file, String key, T defaultValue) {
        return get(file, key, defaultValue);
    }

    public static <T> T getOrDefault(String file, String key, T defaultValue) {
        return get(file, key, defaultValue);
    }

    /**
     * Stores value with its own type. A null value removes the key.
     */
    @SuppressWarnings("unchecked")
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putString(key, String.valueOf(value));
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void putString(String file, String key, String value) {
        put(file, key, value);
    }

    public static Boolean getBoolean(String file, String key) {
        return get(file, key, Boolean.FALSE);
    }

    public static Boolean getBoolean(String file, String key, Boolean defaultValue) {
        return get(file, key, defaultValue);
    }

    public static boolean getBooleanOrDefault(String file, String key, boolean defaultValue) {
        return get(file, key, defaultValue);
    }

    public static Boolean getBooleanWithDefault(String file, String key, Boolean defaultValue) {
        return get(file, key, defaultValue);
    }

    public static String getString(String file, String key, String defaultValue) {
        Object stored = get(file, key, null);
        return stored instanceof String ? (String) stored : defaultValue;
    }

    public static Integer getInt(String file, String key, Integer defaultValue) {
        return get(file, key, defaultValue);
    }

    public static Long getLong(String file, String key, Long defaultValue) {
        return get(file, key, defaultValue);
    }

    public static Float getFloat(String file, String key, Float defaultValue) {
        return get(file, key, defaultValue);
    }

    public static void remove(String file, String key) {
        getPrefs(file).edit().remove(key).apply();
    }

    public static boolean contains(String file, String key) {
        return getPrefs(file).contains(key);
    }

    public static Map<String, ?> getAll(String file) {
        return getPrefs(file).getAll();
    }
}
