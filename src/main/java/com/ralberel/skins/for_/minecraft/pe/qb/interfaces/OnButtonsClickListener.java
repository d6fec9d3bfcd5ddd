/*
 * Five no-argument playback controls that MusicPlayer implements and its notification receiver
 * calls.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.interfaces;

public interface OnButtonsClickListener {
    void startPlay();

    void stopPlay();

    void pause();

    void next();

    void back();

}
