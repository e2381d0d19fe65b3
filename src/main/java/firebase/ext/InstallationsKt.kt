/*
 * Exposes the default and per-app FirebaseInstallations instances as extensions on the Firebase
 * object, each delegating to getInstance.
 */
package firebase.ext

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase

public val Firebase.installations: FirebaseInstallations
    get() = FirebaseInstallations.getInstance()

public fun Firebase.getInstallationsForApp(app: FirebaseApp): FirebaseInstallations =
    FirebaseInstallations.getInstance(app)
