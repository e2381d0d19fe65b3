/*
 * Callback that receives the integer position of a clicked item.
 */
package com.landarix.phomemo.interfaces;

public interface OnItemClickListener {
    void onClick(int position);
}
