// Stand-in under a shrinker-renamed name for com.google.firebase.ktx.Firebase, the receiver of the Firebase extension properties.
package config

object b_2
