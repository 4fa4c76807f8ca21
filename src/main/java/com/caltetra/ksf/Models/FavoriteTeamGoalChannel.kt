/*
 * Scans a descriptor list in order and returns the first channel whose id equals the favorite team
 * goal constant, or null when none matches; Java callers reach it through
 * NotificationChannelDescriptorKt.
 */
@file:JvmName("NotificationChannelDescriptorKt")

package com.caltetra.ksf.Models

import com.caltetra.ksf.Models.NotificationChannelDescriptor.Companion.CHANNEL_ID_FAVORITE_TEAM_GOAL_MESSAGE

fun List<NotificationChannelDescriptor>.getFavoriteTeamGoalChannel(): NotificationChannelDescriptor? {
    var descriptorToReturn : NotificationChannelDescriptor? = null
    for (channel in this) {
        if (channel.channelId == CHANNEL_ID_FAVORITE_TEAM_GOAL_MESSAGE) {
            descriptorToReturn = channel
            break
        }
    }
    return descriptorToReturn
}
