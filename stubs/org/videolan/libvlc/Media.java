/*
 * Stand-in for LibVLC's Media: the address of a stream to play, nothing is opened.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    private final Uri uri;

    /**
     * The LibVLC argument is unused here.
     */
    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Nothing native is held here to free; the player keeps its own reference. */
    public void release() {
    }
}
