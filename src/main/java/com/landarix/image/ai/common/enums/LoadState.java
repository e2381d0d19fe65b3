package com.landarix.image.ai.common.enums;

/** Load state of an AI style list item: loading, to reload after a failure, or unlocked. */
public enum LoadState {
    LOADING,
    RELOAD,
    UNLOCK
}
