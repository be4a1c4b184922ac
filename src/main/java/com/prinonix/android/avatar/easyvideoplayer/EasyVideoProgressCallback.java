/*
 * Listener called with the current playback position and total duration.
 */
package com.prinonix.android.avatar.easyvideoplayer;

@SuppressWarnings("WeakerAccess")
public interface EasyVideoProgressCallback {
    void onVideoProgressUpdate(int position, int duration);
}
