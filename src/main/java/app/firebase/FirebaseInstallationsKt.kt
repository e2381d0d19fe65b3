package app.firebase

import com.google.firebase.ktx.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations

/**
 * 默认应用的 Firebase Installations 实例
 */
val Firebase.installations: FirebaseInstallations
    get() = FirebaseInstallations.getInstance()

/**
 * 获取指定应用的 Firebase Installations 实例
 */
fun Firebase.getInstallations(app: FirebaseApp): FirebaseInstallations = FirebaseInstallations.getInstance(
    app
)
