/*
 * Stand-in for LibVLC, the native VLC video renderer, which cannot run on the JVM.
 * It holds only the members the app calls and decodes nothing, so it never reports
 * a hardware acceleration error of its own.
 */
package org.videolan.libvlc;

import java.util.ArrayList;

public class LibVLC {

    public interface HardwareAccelerationError {
        void eventHardwareAccelerationError();
    }

    /**
     * The options are ignored and nothing native loads.
     */
    public LibVLC(ArrayList<String> options) {
    }

    public void setOnHardwareAccelerationError(HardwareAccelerationError error) {
    }

    /** Nothing native is held here to free. */
    public void release() {
    }
}
