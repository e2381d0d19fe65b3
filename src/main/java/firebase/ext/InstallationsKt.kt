package firebase.ext

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import config.b_2

/**
 * This always uses the default app; use getInstallationsForApp for any other app.
 */
public val b_2.installations: FirebaseInstallations
    get() = FirebaseInstallations.getInstance()

public fun b_2.getInstallationsForApp(app: FirebaseApp): FirebaseInstallations =
    FirebaseInstallations.getInstance(app)
