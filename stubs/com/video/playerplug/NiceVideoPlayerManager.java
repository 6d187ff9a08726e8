// Stand-in for the video player library's player manager (com.video.playerplug, called as f_2):
// it remembers the player that was started last so that it can be released.
package com.video.playerplug;

public class f_2 {
    private static f_2 instance;
    private NiceVideoPlayer current;

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /**
     * Another player starting releases the one playing before it.
     */
    void setCurrent(NiceVideoPlayer player) {
        if (current != player) {
            b();
            current = player;
        }
    }

    /**
     * Releases the current player, if any.
     */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
