/*
 * Stand-in for LibVLC's MediaPlayer: it keeps the media it was given and whether it is
 * playing, tells its listener when that changes, and decodes nothing.
 */
package org.videolan.libvlc;

import android.view.SurfaceView;

public class MediaPlayer {

    public static class Event {
        public static final int Playing = 1;
        public static final int Paused = 2;
        public static final int Stopped = 3;
        public static final int EndReached = 4;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final IVLCVout vout = new IVLCVout() {
        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
        }

        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void attachViews() {
        }

        @Override
        public void detachViews() {
        }
    };
    private EventListener listener;
    private Media media;
    private boolean playing;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        playing = true;
        // Reports Playing at once and throws if no listener is set; LibVLC sends its events later.
        listener.onEvent(new Event(Event.Playing));
    }

    public void stop() {
        playing = false;
        listener.onEvent(new Event(Event.Stopped));
    }

    /** Lets go of the media; a released player plays nothing. */
    public void release() {
        media = null;
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
