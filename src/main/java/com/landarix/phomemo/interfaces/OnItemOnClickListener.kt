/*
 * Single callback that receives the clicked item's integer position.
 */
package com.landarix.phomemo.interfaces

interface OnItemOnClickListener {
    fun onClick(position: Int)
}
