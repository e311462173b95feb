/*
 * Int codes marking a chat row as sent or received text, image, video, voice or file, plus tips
 * and unknown (0).
 */
package com.alteria.sq.chat.contact

object ChatItemType {
    const val UNKNOWN = 0
    const val TEXT_SEND = 1
    const val TEXT_RECEIVED = 2
    const val IMAGE_SEND = 3
    const val IMAGE_RECEIVED = 4
    const val VIDEO_SEND = 5
    const val VIDEO_RECEIVED = 6
    const val VOICE_SEND = 7
    const val VOICE_RECEIVED = 8
    const val FILE_SEND = 9
    const val FILE_RECEIVED = 10
    const val TIPS = 11
}
