// Stand-in for AndroidSwipeLayout's Attributes (see SwipeLayout): whether one row or many may stand open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode { Single, Multiple }
}
