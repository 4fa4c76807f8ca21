/*
 * Holds a logged-in user's uuid, token, ssoCode, admin flag and display name as a Parcelable,
 * written and read in one fixed field order.
 */
package com.caltetra.ksf.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class that captures user information for logged in users
 */
data class LoggedInUser(val uuid: String, val token: String, val ssoCode: String, val isAdmin: Boolean, val displayName: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LoggedInUser> {
        override fun createFromParcel(parcel: Parcel): LoggedInUser {
            // isAdmin comes back true for any nonzero int, matching the 1 or 0 written by
            // writeToParcel; a null string read fails on !!.
            return LoggedInUser(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LoggedInUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(token)
        out.writeString(ssoCode)
        out.writeInt(if (isAdmin) 1 else 0)
        out.writeString(displayName)
    }
}
