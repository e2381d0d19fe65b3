/*
 * Enumerates four automatically tracked event kinds: start, end, click, screen view.
 */
package com.talmevia.analytics

enum class CustomAutoTrackEventType {
    APP_START,
    APP_END,
    APP_CLICK,
    APP_VIEW_SCREEN,
}
