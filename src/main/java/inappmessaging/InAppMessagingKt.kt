package inappmessaging

import S7.c_2
import config.b_2

/**
 * Every read calls c_2.x() again. The receiver value is never used.
 */
public val b_2.inAppMessagingDisplay: c_2
    get() = c_2.x()
