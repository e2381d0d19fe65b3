/*
 * Four image transform events, two flips and two turns, carrying no data beyond their names.
 */
package com.landarix.imgpanel;

public enum RotateEvent {
    FLIP_X,
    FLIP_Y,
    CCW,
    CW,
}
