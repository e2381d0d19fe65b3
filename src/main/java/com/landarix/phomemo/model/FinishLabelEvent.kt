/*
 * Immutable event value that carries a single isFinish flag.
 */
package com.landarix.phomemo.model

data class FinishLabelEvent(val isFinish: Boolean)
