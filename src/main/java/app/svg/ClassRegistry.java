package app.svg;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains a generic implementation for registering and retrieving 'tag-class'-pairs.
 * It uses the notion of 'themes' so that pairs of the form 'tag-(theme-class)' are stored.
 *
 */
public class ClassRegistry {
    /**
     * Maps a tag to a bucket of theme to class; buckets are created on first registration and
     * never removed.
     */
    public Map<String, Map<String, Class<?>>> registry;
    /**
     * Default theme
     */
    public static String DEFAULT_KEY = "defaultKey";

    public ClassRegistry() {
        this.registry = new HashMap<String, Map<String, Class<?>>>();
    }

    /**
     * Returns the live bucket, so puts into it go straight into the registry.
     */
    public final Map<String, Class<?>> getOrCreateBucket(String tag) {
        Map<String, Class<?>> bucket;
        if (registry.containsKey(tag)) {
            bucket = registry.get(tag);
        } else {
            bucket = new HashMap<String, Class<?>>();
            registry.put(tag, bucket);
        }
        return bucket;
    }

    /**
     * Retrieves the class associated to the given tag. A default theme is used.
     *
     * @param tag The key to store the class
     * @return The class
     */
    public Class<?> lookup(String tag) {
        // Returns null when the tag is unknown or has no class under the default theme.
        return lookupNamed(tag, DEFAULT_KEY);
    }

    /**
     * Retrieves the class associated to the given tag and theme
     *
     * @param tag   The key to store the class
     * @param theme The theme used
     * @return The class
     */
    public Class<?> lookupNamed(String tag, String theme) {
        Map<String, Class<?>> bucket = this.registry.get(tag);
        if (bucket == null) {
            return null;
        }
        // Null when the tag exists but nothing is registered for this theme.
        return bucket.get(theme);
    }

    /**
     * Associates a class to a given tag. The default theme is used.
     *
     * @param tag        The key to store the class
     * @param drawerClass The class
     */
    public void register(String tag, Class<?> drawerClass) {
        Map<String, Class<?>> bucket = getOrCreateBucket(tag);
        // Replaces any class previously registered for this tag under the default theme.
        bucket.put(DEFAULT_KEY, drawerClass);
    }

    /**
     * Associates a class to a given tag and theme
     *
     * @param tag        The key to store the class
     * @param theme      The theme used
     * @param drawerClass The class
     */
    public void registerNamed(String tag, String theme, Class<?> drawerClass) {
        Map<String, Class<?>> bucket = getOrCreateBucket(tag);
        // Replaces any class previously registered for this tag and theme.
        bucket.put(theme, drawerClass);
    }
}
