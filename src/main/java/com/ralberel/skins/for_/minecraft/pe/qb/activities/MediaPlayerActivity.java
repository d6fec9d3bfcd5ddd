/*
 * Builds the player screen and makes it the listener of the shared player held by
 * MusicPlayerHelper, so track and play-state changes come back through onTrackChanged and
 * onStateChanged. The id of the sound last started is kept in SharedPrefs and compared with
 * SONG_ID to decide between reusing the running player and building a new one. Button taps go to
 * onClick, which drives the player and redraws the mode labels.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.activities;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.mediaplayer.MusicPlayer;
import com.ralberel.skins.for_.minecraft.pe.qb.mediaplayer.MusicPlayerHelper;
import com.ralberel.skins.for_.minecraft.pe.qb.sharedpreferences.SharedPrefs;

import java.io.IOException;
import java.sql.SQLException;

/**
 * The music player screen. With a SONG_ID that is not the one playing, it replaces the player with
 * a new one over all the sounds, starting at that sound; without one (from the notification) it
 * shows the player as it is.
 */
public class MediaPlayerActivity extends AppCompatActivity implements MusicPlayer.MusicPlayerListener,
        View.OnClickListener {

    /**
     * Intent extra with the id of the sound to start; it is absent when the screen should show the
     * player as it is.
     */
    public static final String SONG_ID = "SONG_ID";

    private MusicPlayer player;
    private ImageView cover;
    private TextView track;
    private TextView artist;
    private ImageButton play;
    private Button repeat;
    private Button shuffle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        cover = (ImageView) findViewById(R.id.playerCover);
        track = (TextView) findViewById(R.id.playerTrack);
        artist = (TextView) findViewById(R.id.playerArtist);
        play = (ImageButton) findViewById(R.id.playerPlay);
        repeat = (Button) findViewById(R.id.playerRepeat);
        shuffle = (Button) findViewById(R.id.playerShuffle);
        // All five buttons share onClick, which tells them apart by view id.
        for (View button : new View[]{play, repeat, shuffle, findViewById(R.id.playerNext), findViewById(R.id.playerBack)}) {
            button.setOnClickListener(this);
        }

        String id = getIntent().getStringExtra(SONG_ID);
        SharedPrefs prefs = new SharedPrefs(this);
        // Example: with sound s2 playing and s2 stored, SONG_ID s2 reuses the player and keeps its
        // place; SONG_ID s5 stops it and starts a new one at s5.
        if (id != null && (MusicPlayerHelper.getMusicPlayer() == null || !id.equals(prefs.getSoundID()))) {
            if (MusicPlayerHelper.getMusicPlayer() != null) {
                MusicPlayerHelper.stopMusicPlayer();
            }
            MusicPlayerHelper.initMusicPlayer(getApplicationContext());
            MusicPlayer created = MusicPlayerHelper.getMusicPlayer();
            try {
                created.setSounds(HelperFactory.getHelper().getSoundDao().getAllSounds());
                created.setMusicPlayerListener(this);
                created.init(id);
                // Stored only after init succeeds, so a failed start leaves the previous id in
                // place.
                prefs.setSoundID(id);
            } catch (IOException | SQLException e) {
                e.printStackTrace();
            }
        }
        // Either the player just built or the one already running; null here means there was no
        // SONG_ID and no player, so the screen closes.
        player = MusicPlayerHelper.getMusicPlayer();
        if (player == null) {
            finish();
            return;
        }
        // Set again for a reused player so that its callbacks reach this screen rather than an
        // earlier one.
        player.setMusicPlayerListener(this);
        onTrackChanged();
        showModes();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playerPlay) {
            if (player.isPlaying()) {
                player.stopPlay();
            } else {
                player.startPlay();
            }
        } else if (id == R.id.playerNext) {
            player.next();
        } else if (id == R.id.playerBack) {
            player.back();
        } else if (id == R.id.playerRepeat) {
            // Example: mode 2 becomes (2 + 1) % 3 = 0, so the cycle wraps to the first mode.
            player.setRepeateMode((player.getRepeateMode() + 1) % 3);
            showModes();
        } else if (id == R.id.playerShuffle) {
            player.enableShuffleRepeate(!player.isShuffleEnabled());
            showModes();
        }
    }

    /**
     * Repeat cycles NO_REPEATE, SINGLE_TRACK_REPEATE, REPEATE_ALL; each button names its mode.
     */
    private void showModes() {
        repeat.setText(getResources().getStringArray(R.array.repeat_modes)[player.getRepeateMode()]);
        // Index 0 labels shuffle off and index 1 labels it on.
        shuffle.setText(getResources().getStringArray(R.array.shuffle_modes)[player.isShuffleEnabled() ? 1 : 0]);
    }

    /**
     * Also shows whether the new track plays: at the end of the list without repeat it waits.
     */
    @Override
    public void onTrackChanged() {
        MediaMetadataRetriever retriever = player.getMediaMetadataRetriever();
        // Null means no track is loaded, and the labels stay as they are.
        if (retriever == null) {
            return;
        }
        track.setText(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
        artist.setText(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
        byte[] art = retriever.getEmbeddedPicture();
        if (art != null) {
            // Tracks without embedded art show the music_disk drawable instead.
            cover.setImageBitmap(BitmapFactory.decodeByteArray(art, 0, art.length));
        } else {
            cover.setImageResource(R.drawable.music_disk);
        }
        onStateChanged(!player.isPlaying());
    }

    @Override
    public void onStateChanged(boolean isPaused) {
        // A paused player shows the play icon, a playing one the pause icon.
        play.setImageResource(isPaused ? R.drawable.play_button_bg : R.drawable.pause_button_bg);
    }
}
