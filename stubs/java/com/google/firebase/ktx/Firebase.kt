// Stand-in for Firebase common KTX (com.google.firebase.ktx.Firebase): the receiver the Firebase
// Kotlin extensions hang on.
package com.google.firebase.ktx

object Firebase
