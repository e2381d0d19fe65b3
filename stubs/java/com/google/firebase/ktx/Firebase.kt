// Stand-in for Firebase's Kotlin entry object (firebase-common-ktx; the Firebase services are outside, not rebuilt):
// the receiver of the Firebase extension properties.
package com.google.firebase.ktx

object Firebase
