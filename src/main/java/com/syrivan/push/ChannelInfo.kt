/*
 * Holds a channel id together with its channelReadable text, nothing more.
 */
package com.syrivan.push

data class ChannelInfo(val channelId: String, val channelReadable: String)
