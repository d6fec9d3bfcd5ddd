/*
 * Plays the app's two sound assets through Robolectric's media shadows. It checks the player
 * screen, the shared player that MusicPlayerHelper holds, and the player's notification. Each test
 * opens MediaPlayerActivity with the intent that the list's Theme music tap starts. It then clicks
 * buttons, moves the main looper clock past a track's length, or sends the broadcasts that the
 * notification buttons send. The track order is Theme then Menu, and next and back wrap around at
 * both ends.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static com.ralberel.skins.for_.minecraft.pe.qb.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.activities.MediaPlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.mediaplayer.MusicPlayer;
import com.ralberel.skins.for_.minecraft.pe.qb.mediaplayer.MusicPlayerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /**
     * The current test's player screen; it is replaced by choose and by reopening from the
     * notification.
     */
    private MediaPlayerActivity activity;

    /**
     * The media shadows learn the two sound assets: 1.5 s each, with their tags. The player that an
     * earlier test left is of that test's application, so each test starts with one of its own.
     */
    @Before
    public void knowTheSounds() throws Exception {
        // The transform turns an asset descriptor into a key built from its offset, so the source
        // registered here matches the one made when the player opens the same asset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerHelper.initMusicPlayer(app);
        for (String[] sound : new String[][]{{"sounds/theme.ogg", "Theme"}, {"sounds/menu.ogg", "Menu"}}) {
            DataSource source;
            try (AssetFileDescriptor afd = app.getAssets().openFd(sound[0])) {
                source = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            // MediaInfo(1500, 0) means a 1500 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1500, 0));
            // The title tag is what the track text shows, and the artist tag fills the artist
            // text.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, sound[1]);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Catalogue Band");
        }
    }

    @After
    public void forgetTheSounds() {
        // Clears the descriptor transform so that it does not carry into later tests.
        DataSource.reset();
    }

    /** Opens the player as the list screen's tap on the item does. */
    private void choose(String item) {
        tap(start().findViewById(R.id.container), item);
        // The captured intent is replayed into a fresh activity, because Robolectric records
        // started activities but does not launch them.
        activity = Robolectric.buildActivity(MediaPlayerActivity.class, nextStartedActivity()).setup().get();
    }

    private String track() {
        return ((TextView) activity.findViewById(R.id.playerTrack)).getText().toString();
    }

    private int playButton() {
        ImageButton play = activity.findViewById(R.id.playerPlay);
        // The drawable's source resource tells the play icon from the pause icon.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void playFor(int millis) {
        // Moves the main looper clock forward, so a 1600 ms call passes the end of a 1500 ms track
        // and fires its completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void choosingAMusicItemPlaysItAndShowsItsTrack() {
        choose("Theme music");

        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
        assertEquals("Theme", track());
        assertEquals("Catalogue Band", ((TextView) activity.findViewById(R.id.playerArtist)).getText().toString());
        assertEquals(R.drawable.pause_button_bg, playButton());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Playback posts exactly one notification.
        assertEquals(1, shadowOf(notifications).size());

        click(R.id.playerPlay);
        assertFalse(MusicPlayerHelper.getMusicPlayer().isPlaying());
        assertEquals(R.drawable.play_button_bg, playButton());
    }

    @Test
    public void nextAndBackWrapAtBothEnds() {
        choose("Theme music");

        // Back from the first track, Theme, wraps to the last, Menu; next from Menu wraps back to
        // Theme.
        click(R.id.playerBack);
        assertEquals("Menu", track());
        click(R.id.playerNext);
        assertEquals("Theme", track());
        click(R.id.playerNext);
        assertEquals("Menu", track());
    }

    @Test
    public void theEndOfTheListFollowsTheRepeatMode() {
        choose("Theme music");
        // From Menu, the last track, playing past its end with no repeat stops on the first track,
        // Theme, and shows the play icon.
        click(R.id.playerNext);
        playFor(1600);
        assertEquals("Theme", track());
        assertFalse(MusicPlayerHelper.getMusicPlayer().isPlaying());
        assertEquals(R.drawable.play_button_bg, playButton());

        // One click sets repeat to track, so after Theme ends it plays Theme again and keeps
        // playing.
        click(R.id.playerRepeat);
        assertEquals("Repeat: track", ((TextView) activity.findViewById(R.id.playerRepeat)).getText().toString());
        click(R.id.playerPlay);
        playFor(1600);
        assertEquals("Theme", track());
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());

        // A second click moves to repeat all. Shuffle is turned on and off again to keep the order
        // fixed, so from Menu the end wraps to Theme and playback continues.
        click(R.id.playerRepeat);
        assertEquals(MusicPlayer.REPEATE_ALL, MusicPlayerHelper.getMusicPlayer().getRepeateMode());
        click(R.id.playerShuffle);
        assertEquals("Shuffle: on", ((TextView) activity.findViewById(R.id.playerShuffle)).getText().toString());
        assertTrue(MusicPlayerHelper.getMusicPlayer().isShuffleEnabled());
        click(R.id.playerShuffle);
        click(R.id.playerNext);
        playFor(1600);
        assertEquals("Theme", track());
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
    }

    @Test
    public void notificationButtonsReachThePlayer() throws Exception {
        choose("Theme music");

        // The play button broadcast toggles playback each time it is sent; next and back step
        // through the tracks.
        send(MusicPlayer.WIDGET_BUTTON);
        assertFalse(MusicPlayerHelper.getMusicPlayer().isPlaying());
        send(MusicPlayer.WIDGET_BUTTON);
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
        send(MusicPlayer.WIDGET_BUTTON_NEXT);
        assertEquals("Menu", track());
        send(MusicPlayer.WIDGET_BUTTON_BACK);
        assertEquals("Theme", track());

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content PendingIntent is unwrapped to the intent it would start.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MusicPlayer playing = MusicPlayerHelper.getMusicPlayer();
        activity = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().get();
        // Reopening from the notification reuses the same player and shows the playing track;
        // playback is not restarted.
        assertSame(playing, MusicPlayerHelper.getMusicPlayer());
        assertEquals("Theme", track());
        assertTrue(playing.isPlaying());

        send(MusicPlayer.WIDGET_BUTTON_CLOSE);
        assertFalse(MusicPlayerHelper.getMusicPlayer().isPlaying());
        // Close stops playback and removes the notification.
        assertEquals(0, shadowOf(notifications).size());
    }

    /** Sends what the notification's button sends. */
    private void send(String action) throws Exception {
        // Request code and flags are both 0; the broadcast is handled on the main looper, so the
        // looper is drained.
        PendingIntent.getBroadcast(activity, 0, new Intent(action), 0).send();
        idle();
    }
}
