/*
 * Lists three document effect options: original, balance and text enhance.
 */
package com.landarix.document.vm;

public enum DocEffectType
{
    ORIGINAL,
    BALANCE,
    TEXT_ENHANCE,
}
