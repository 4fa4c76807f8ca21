/*
 * Carries a login username, password and optional merge token as a hand-written Parcelable:
 * writeToParcel writes the three strings in the same order that createFromParcel reads them back.
 */
package com.caltetra.ksf.Models

import android.os.Parcel
import android.os.Parcelable

data class PostUser (
    val username: String,
    val password: String,
    val mergeToken: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeString(mergeToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostUser> {
        override fun createFromParcel(parcel: Parcel): PostUser {
            // Each readString result is forced non-null, so a missing field throws.
            return PostUser(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PostUser?> {
            return arrayOfNulls(size)
        }
    }
}
