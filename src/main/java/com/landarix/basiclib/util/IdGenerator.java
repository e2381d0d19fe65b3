package com.landarix.basiclib.util;

import java.util.UUID;

/**
 * Unique ids for records, elements and reports: a random UUID as 32 lowercase hex characters.
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateId() {
        return generate();
    }

    public static String newId() {
        return generate();
    }

    public static String random() {
        return generate();
    }
}
