/*
 * Callback pair telling the listener, by name, when printing starts and ends.
 */
package com.landarix.phomemo.interfaces;

public interface PrintClickListener {
    void startPrint(String name);

    void endPrint(String name);
}
