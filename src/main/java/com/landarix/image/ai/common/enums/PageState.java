package com.landarix.image.ai.common.enums;

/** The step an AI image screen shows: guide, adding pictures, loading, ready to generate, generating. */
public enum PageState {
    GUIDE,
    ADD,
    LOADING,
    GENERATE,
    GENERATING
}
