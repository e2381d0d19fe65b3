// Stand-in under an alias name for com.google.firebase.ktx.Firebase, the receiver of the Firebase extension properties.
package config

object Firebase
