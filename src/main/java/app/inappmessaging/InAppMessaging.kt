package app.inappmessaging

import config.Firebase
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

/**
 * This is a getter, so every read calls getInstance() again.
 */
val Firebase.inAppMessaging get() = FirebaseInAppMessaging.getInstance()
