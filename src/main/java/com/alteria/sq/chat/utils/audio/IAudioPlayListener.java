/*
 * Callbacks reporting when playback of an audio Uri starts, stops or completes.
 */
package com.alteria.sq.chat.utils.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
