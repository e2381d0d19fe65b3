/*
 * Immutable event value holding one integer in its date property.
 */
package com.landarix.phomemo.model

data class ChangeDeviceEvent(val date: Int)
