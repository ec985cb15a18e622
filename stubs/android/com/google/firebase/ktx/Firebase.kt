// Plain stand-in for Firebase (com.google.firebase:firebase-common-ktx), which is not served here.
// Only what the app calls: the `Firebase` object that the ktx extension properties hang on.
package com.google.firebase.ktx

object Firebase
