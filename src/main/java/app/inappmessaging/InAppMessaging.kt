/*
 * Adds an `inAppMessaging` extension property that returns the FirebaseInAppMessaging instance.
 */
package app.inappmessaging

import com.google.firebase.ktx.Firebase
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

val Firebase.inAppMessaging get() = FirebaseInAppMessaging.getInstance()
