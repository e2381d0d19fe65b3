/*
 * Empty final class; its private constructor blocks instantiation.
 */
package com.talmevia.analytics;

public final class ResourceIds {

    private ResourceIds() {
    }
}
