package com.caltetra.ksf.Models

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * channelDescriptionResId is nullable, so a channel may have no description; the sound defaults to
 * null.
 */
data class NotificationChannelDescriptor (
    val channelId: String,
    @StringRes val channelTitleResID: Int,
    @StringRes val channelDescriptionResId: Int?,
    @RawRes val notificationSoundResId: Int? = null)
{
    /**
     * Channel ids compared by getFavoriteTeamGoalChannel; change them together with it.
     */
    companion object {
        // Id used for info messages
        const val CHANNEL_ID_INFO_MESSAGES = ""

        // Id used for game event messages
        const val CHANNEL_ID_GAME_EVENT_MESSAGES = ""

        // Id used for favorite team goal messages
        const val CHANNEL_ID_FAVORITE_TEAM_GOAL_MESSAGE = ""
    }
}
