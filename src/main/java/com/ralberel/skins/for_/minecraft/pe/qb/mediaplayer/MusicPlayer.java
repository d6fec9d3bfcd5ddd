/*
 * Plays a list of Sound entries from the app's assets, opening each by the asset path its
 * getValue() returns. It keeps an index of the current entry and moves it on completion, next and
 * back according to the repeat mode and shuffle flag. setSounds must come first; init then picks
 * the starting entry and begins playback, and later switches go through loadTrack, which resumes
 * only if the static started flag is set. While playing, start posts an ongoing notification whose
 * RemoteViews buttons fire broadcasts that SwitchButtonListener turns into calls on this player.
 * Changes are reported through MusicPlayerListener, which must be set before any track switch or
 * pause.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.MediaPlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Sound;
import com.ralberel.skins.for_.minecraft.pe.qb.interfaces.OnButtonsClickListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener,OnButtonsClickListener {

    //if to do nothing
    public static final int NO_REPEATE = 0;
    //if repeate the same track
    public static final int SINGLE_TRACK_REPEATE = 1;
    //if repeate all playlist
    public static final int REPEATE_ALL = 2;
    /**
     * Broadcast action of the notification's play button; the receiver uses started to choose
     * between stopPlay and startPlay.
     */
    public static final String WIDGET_BUTTON = "com.ralberel.skins.for_.minecraft.pe.qb.WIDGET_BUTTON";
    /**
     * Action of the next button, dispatched to next().
     */
    public static final String WIDGET_BUTTON_NEXT
            = "com.ralberel.skins.for_.minecraft.pe.qb.WIDGET_BUTTON_NEXT";
    /**
     * Action of the close button, dispatched to pause(), which also removes the notification.
     */
    public static final String WIDGET_BUTTON_CLOSE
            = "com.ralberel.skins.for_.minecraft.pe.qb.WIDGET_BUTTON_CLOSE";
    /**
     * Action of the back button, dispatched to back().
     */
    public static final String WIDGET_BUTTON_BACK
            = "com.ralberel.skins.for_.minecraft.pe.qb.WIDGET_BUTTON_BACK";

    /**
     * Title and artist read from the current asset's metadata; setName replaces empty values with
     * placeholders before they reach the notification.
     */
    private String track;
    private String artist;

    /**
     * Index into sounds of the current entry; every load reads sounds.get(currentSound), so it
     * must stay within the list, including after setSounds swaps the list.
     */
    private int currentSound = 0;

    private List<Sound> sounds;
    /**
     * Holds one of the three mode constants; setRepeateMode keeps MediaPlayer looping in step with
     * it.
     */
    private int repeateMode = NO_REPEATE;

    /**
     * One RemoteViews reused for every notification: loads update the cover and texts, and the
     * button handlers swap the play icon.
     */
    private RemoteViews view;

    /**
     * Static, so it is shared by every instance and readable by the static receiver, which uses it
     * to decide whether the play button pauses or resumes. It also decides whether loadTrack
     * starts the new track.
     */
    private static boolean started;
    /**
     * Takes precedence over the repeat mode in onCompletion, next and back.
     */
    public boolean shuffleEnabled = false;
    private Random r = new Random();

    /**
     * The "artist - track" text shown in the notification, rebuilt by setName on each load.
     */
    private String name;
    private final Context context;
    /**
     * Built once in the constructor; tapping the notification opens MediaPlayerActivity.
     */
    private PendingIntent resultPendingIntent;
    /**
     * Built only by addNotification16; startPlay and stopPlay re-post this same object after
     * changing the icon.
     */
    private Notification musicNotification;
    private final SwitchButtonListener buttonListener;

    /**
     * Runs when a track ends. In single-track mode nothing is done here, because setRepeateMode
     * turned looping on. Otherwise the listener is told only when the next load succeeds; an
     * IOException is just printed.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeateMode != SINGLE_TRACK_REPEATE) {
            //do shuffle
            if (shuffleEnabled) {
                // Any index may come up, including the one that just finished.
                currentSound = r.nextInt(sounds.size());
                try {
                    loadTrack();
                    musicPlayerListener.onTrackChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                switch (repeateMode) {
                    case NO_REPEATE: {
                        if (currentSound < sounds.size() - 1) {
                            currentSound++;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // End of the list without repeat: wrap to the first entry but clear
                            // started first, so loadTrack prepares it without starting. Example:
                            // with 3 sounds, index 2 finishes, the index becomes 0 and playback
                            // halts there.
                            currentSound = 0;
                            started = false;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case REPEATE_ALL: {
                        if (currentSound < sounds.size() - 1) {
                            currentSound++;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Here started stays true, so the first entry starts playing at once.
                            // Example: with 3 sounds, index 2 finishes and index 0 plays.
                            currentSound = 0;
                            //just load track without stopping
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the given list itself; currentSound is not reset, so a shorter list can leave it out
     * of range.
     */
    public void setSounds(List<Sound> sounds) {
        this.sounds = sounds;
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }

    /**
     * Retriever for the current track, kept open so getMediaMetadataRetriever can hand it out;
     * loadTrack releases the old one before making a new one.
     */
    private MediaMetadataRetriever mmr;
    private MusicPlayerListener musicPlayerListener;

    /**
     * Sets up the player in its idle state and registers it as its own completion listener and as
     * the static receiver's target, so the most recently constructed player gets the button calls.
     * Also builds the tap intent and the notification layout.
     */
    public MusicPlayer(final Context context) {
        this.context = context;
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        sounds = new ArrayList<>();
        setLooping(false);
        setOnCompletionListener(this);
        buttonListener = new SwitchButtonListener();
        SwitchButtonListener.setListener(this);
        IntentFilter switchIntentFilter = new IntentFilter();
        context.registerReceiver(buttonListener, switchIntentFilter);
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);

        // Adds the activity's parent stack, so navigating back from it leads through its declared
        // parents.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);

        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }

    /**
     * Fetched in the constructor and again in addNotification; used for posting under id 0 and for
     * cancelAll.
     */
    private NotificationManager mNotificationManager;

    /**
     * Linear search by sound id; the first match wins, and an unknown id leaves currentSound as it
     * was.
     */
    private void getSound(String id) {
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.get(i).getSoundId().equals(id)) {
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Switches playback to sounds.get(currentSound): reads title, artist and cover with a fresh
     * retriever, reloads the player and updates the notification views. The new views reach the
     * status bar only when start posts the notification again.
     */
    private void loadTrack() throws IOException {
        AssetFileDescriptor afd = context.getAssets()
                .openFd(sounds.get(currentSound).getValue());
        if (mmr != null) mmr.release();
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // reset returns the player to the idle state, the only state in which setDataSource is
        // accepted; without it, switching from a prepared or playing track throws
        // IllegalStateException.
        reset();
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        // Synchronous prepare, so the track is ready before start may be called below.
        prepare();
        setName();
        byte[] art = mmr.getEmbeddedPicture();
        if (art != null) {
            // Uses the embedded cover art if the file has one, else the bundled disk image.
            view.setImageViewBitmap(R.id.notificationCover, BitmapFactory.decodeStream(new ByteArrayInputStream(art)));
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        // Keeps the previous play state: playing continues on the new track, and paused stays
        // paused.
        if (started){
            start();
        }
    }


    /**
     * First load: picks the entry whose id matches, or keeps currentSound when id is null or
     * empty, then prepares and starts it, which also posts the notification. Unlike loadTrack it
     * does not call reset, so the player must still be idle, as right after construction. An empty
     * list makes sounds.get throw IndexOutOfBoundsException.
     */
    public void init(String id) throws IOException {
        if (!TextUtils.isEmpty(id)) {
            getSound(id);
        }
        AssetFileDescriptor afd = context.getAssets()
                .openFd(sounds.get(currentSound).getValue());
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // Runs before the texts are set, so the views get the placeholders rather than empty
        // metadata.
        setName();
        byte[] art = mmr.getEmbeddedPicture();
        if (art != null) {
            view.setImageViewBitmap(R.id.notificationCover, BitmapFactory.decodeStream(new ByteArrayInputStream(art)));
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        setVolume(1.0f, 1.0f);
        start();
    }

    public MediaMetadataRetriever getMediaMetadataRetriever() {
        return mmr;
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * Fills in missing metadata and builds the notification text. Example: an empty artist with
     * track "Song" gives "Unknown artist - Song"; the artist field itself is overwritten too.
     */
    public void setName() {
        if (TextUtils.isEmpty(artist)) {
            artist = "Unknown artist";
        }
        if (TextUtils.isEmpty(track)) {
            track = "Unknown track";
        }
        name = artist + " - " + track;
    }

    /**
     * Stores the mode and sets looping, which only SINGLE_TRACK_REPEATE turns on. An unknown value
     * turns looping off and, without shuffle, makes onCompletion match no case, so playback simply
     * ends.
     */
    public void setRepeateMode(int mode) {
        this.repeateMode = mode;
        switch (mode) {
            case SINGLE_TRACK_REPEATE: {
                setLooping(true);
                break;
            }
            case NO_REPEATE:
            case REPEATE_ALL:
            default: {
                setLooping(false);
                break;
            }
        }
    }

    public void enableShuffleRepeate(boolean enable) {
        shuffleEnabled = enable;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode() {
        return repeateMode;
    }

    /**
     * Starts playback, then posts the notification: a plain one before API 16, and one with the
     * button layout from API 16 on. started is set last.
     */
    @Override
    public void start() {
        super.start();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            addNotification();
        } else {
            addNotification16();
        }
        started = true;
    }

    /**
     * Wires the four buttons to broadcasts; all use request code 0, but their differing actions
     * keep the PendingIntents distinct. Rebuilds musicNotification with the layout as its big
     * content view, showing the pause icon since playback has just started, and posts it under id
     * 0.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16() {
        final Intent buttonIntent = new Intent(WIDGET_BUTTON);
        PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntent, 0);
        view.setOnClickPendingIntent(R.id.notificationPlay, buttonPendingIntent);

        final Intent nextIntent = new Intent(WIDGET_BUTTON_NEXT);
        buttonPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, 0);
        view.setOnClickPendingIntent(R.id.notificationNext, buttonPendingIntent);

        final Intent closeIntent = new Intent(WIDGET_BUTTON_CLOSE);
        buttonPendingIntent = PendingIntent.getBroadcast(context, 0, closeIntent, 0);
        view.setOnClickPendingIntent(R.id.notificationClose, buttonPendingIntent);

        final Intent backIntent = new Intent(WIDGET_BUTTON_BACK);
        buttonPendingIntent = PendingIntent.getBroadcast(context, 0, backIntent, 0);
        view.setOnClickPendingIntent(R.id.notificationBack, buttonPendingIntent);

        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .build();
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
        musicNotification.bigContentView = view;
        mNotificationManager.notify(0, musicNotification);
    }


    /**
     * Before API 16 this is only a plain ongoing notification under id 0, with no buttons; tapping
     * it opens the activity.
     */
    private void addNotification() {
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.player)
                        .setContentTitle("Now playing:")
                        .setContentText(name)
                        .setOngoing(true);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(0, mBuilder.build());
    }

    /**
     * The player is stopped only when a new one replaces it, so its receiver goes with it.
     */
    @Override
    public void stop() {
        // cancelAll removes every notification this app posted, not just id 0.
        mNotificationManager.cancelAll();
        super.stop();
        // Unregistering twice throws IllegalArgumentException, so stop may run only once per
        // instance.
        context.unregisterReceiver(buttonListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        started = false;
    }

    /**
     * Used by the close button: unlike stopPlay, it removes the notification altogether before
     * pausing, then reports the paused state.
     */
    @Override
    public void pause() {
        mNotificationManager.cancelAll();
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Without shuffle, steps forward and wraps: with 3 sounds, index 2 becomes 0. The new track
     * plays only if started was set. The listener is called even when loading failed.
     */
    @Override
    public void next() {
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());
        } else {
            if (currentSound < sounds.size() - 1) {
                currentSound++;
            } else {
                //loop sounds
                currentSound = 0;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    /**
     * Without shuffle, steps back and wraps: with 3 sounds, index 0 becomes 2. Otherwise it
     * behaves like next.
     */
    @Override
    public void back() {
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());
        } else {
            if (currentSound > 0) {
                currentSound--;
            } else {
                currentSound = sounds.size() - 1;
                //loop back
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    /**
     * Resume from the notification: calls super.start so the notification is not rebuilt, only
     * re-posted with the pause icon. It reuses the musicNotification built by the last start on
     * API 16 and up.
     */
    @Override
    public void startPlay() {
        super.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    /**
     * Pause from the notification: super.pause bypasses the overridden pause, so the notification
     * stays and is re-posted with the play icon.
     */
    @Override
    public void stopPlay() {
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Receiver for the notification buttons; its target is static and set by the MusicPlayer
     * constructor, and it reads MusicPlayer's static started flag.
     */
    public static class SwitchButtonListener extends BroadcastReceiver {
        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener clickListener) {
            SwitchButtonListener.clickListener = clickListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The play button toggles: while started it pauses via stopPlay, otherwise it resumes
            // via startPlay. Each call is skipped if no target has been set.
            if (intent.getAction().equals(WIDGET_BUTTON)) {
                if (started) {
                    if (clickListener != null) {
                        clickListener.stopPlay();
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.startPlay();
                    }
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_NEXT)) {
                if (clickListener != null) {
                    clickListener.next();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_BACK)) {
                if (clickListener != null) {
                    clickListener.back();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_CLOSE)) {
                if (clickListener != null) {
                    clickListener.pause();
                }
            }
            Log.d("BUTTON_INTENT", intent.getAction());
        }

    }


    /**
     * Callbacks to whoever shows the player: onTrackChanged after a switch, onStateChanged(true)
     * after pause or stopPlay, and false after startPlay.
     */
    public interface MusicPlayerListener {

        void onTrackChanged();

        void onStateChanged(boolean isPaused);

    }
}
