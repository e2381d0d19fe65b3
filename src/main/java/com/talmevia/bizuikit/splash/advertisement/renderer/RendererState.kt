/*
 * Renderer states: idle, loading, displaying an advertisement with a countdown value, or failed
 * with a message.
 */
package com.talmevia.bizuikit.splash.advertisement.renderer

import advertisement.Advertisement

sealed class RendererState {
    data object Idle : RendererState()
    data object Loading : RendererState()
    data class Displaying(val advertisement: Advertisement, val countdown: Int) : RendererState()
    data class Error(val message: String) : RendererState()
}
