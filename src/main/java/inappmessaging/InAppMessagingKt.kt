/*
 * Adds inAppMessagingDisplay to Firebase; each read returns c_2.x().
 */
package inappmessaging

import S7.c_2
import com.google.firebase.ktx.Firebase

public val Firebase.inAppMessagingDisplay: c_2
    get() = c_2.x()
