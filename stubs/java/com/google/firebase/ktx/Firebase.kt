// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx), which the registry does not
// serve: the receiver object of the Kotlin extensions, plus Firebase.app.
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
