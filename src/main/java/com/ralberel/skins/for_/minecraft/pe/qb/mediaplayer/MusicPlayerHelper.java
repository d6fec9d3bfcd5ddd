/*
 * Holds one process-wide MusicPlayer in a static field: initMusicPlayer replaces it with a new
 * instance, getMusicPlayer returns it, and stopMusicPlayer stops it.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.mediaplayer;

import android.content.Context;

public class MusicPlayerHelper {
    private static MusicPlayer musicPlayer;

    public static void initMusicPlayer(Context context) {
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer(){
        return musicPlayer;
    }

    /**
     * Requires initMusicPlayer to have run first.
     */
    public static void stopMusicPlayer() {
        musicPlayer.stop();
    }
}
