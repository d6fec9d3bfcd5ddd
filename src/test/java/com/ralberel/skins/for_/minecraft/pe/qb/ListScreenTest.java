/*
 * Drives the main activity's first screen, whose list is built from the stored catalogue rows, and
 * checks that a tap is routed by the item's type. A website item starts a view intent for its
 * link. An html item opens WebActivity with the markup. A video item opens the YouTube or the
 * plain video player, depending on its link. A sound item opens the media player with its id. The
 * file also checks the description header's styling and the YouTube link test on its own.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static com.ralberel.skins.for_.minecraft.pe.qb.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.activities.MainActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.MediaPlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.VideoPlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.WebActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.YoutubePlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.VideoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    @Test
    public void descriptionShowsItsTextColourAndBackground() {
        TextView description = start().findViewById(R.id.textDescription);

        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals(Color.WHITE, description.getCurrentTextColor());
        // The background is read as a ColorDrawable, so the cast fails if the header's background
        // is set as any other drawable type.
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) description.getBackground()).getColor());
    }

    @Test
    public void aTapActsByTheItemsType() {
        MainActivity activity = start();
        View list = activity.findViewById(R.id.screenRecyclerView);

        // Each tap's intent is taken before the next tap, so every check stays paired with the
        // item that was tapped.
        tap(list, "Website");
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.example.org/skins"), intent.getData());

        tap(list, "How to install a skin");
        intent = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("html").startsWith("<h1>How to install a skin</h1>"));

        tap(list, "Trailer");
        intent = nextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The YouTube player gets the whole link in the youtubeID extra, not a bare id.
        assertEquals("https://www.youtube.com/watch?v=Xk3pLm8Qw2A", intent.getStringExtra("youtubeID"));

        tap(list, "Tutorial");
        intent = nextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // A link that is not a YouTube link goes to VideoPlayerActivity under videoLink instead.
        assertEquals("https://media.example.org/skins/tutorial.mp4", intent.getStringExtra("videoLink"));

        tap(list, "Theme music");
        intent = nextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The sound item passes its name under SONG_ID.
        assertEquals("sound_theme", intent.getStringExtra("SONG_ID"));
    }

    @Test
    public void aVideoItemWithoutAStoredVideoStartsNothing() throws Exception {
        // The row is changed and written back through the DAO before start(), so the screen is
        // built from the edited value.
        TabItem trailer = HelperFactory.getHelper().getTabItemDao().getTab("item_trailer");
        // A value that names no stored video makes the tap start no activity at all, as the null
        // check below shows.
        trailer.setValue("no_such_video");
        HelperFactory.getHelper().getTabItemDao().update(trailer);

        tap(start().findViewById(R.id.screenRecyclerView), "Trailer");
        assertNull(nextStartedActivity());
    }

    @Test
    public void youtubeLinksAreToldFromOtherLinks() {
        // YouTube watch links count on both the www and the m host, with v anywhere in the query,
        // and so do short youtu.be links.
        assertTrue(VideoUtils.isYoutubeLink("https://www.youtube.com/watch?v=Xk3pLm8Qw2A"));
        assertTrue(VideoUtils.isYoutubeLink("http://m.youtube.com/watch?feature=share&v=Xk3pLm8Qw2A"));
        assertTrue(VideoUtils.isYoutubeLink("https://youtu.be/Xk3pLm8Qw2A"));
        // A channel page on the YouTube host does not count, and neither does a watch path with v
        // on another host.
        assertFalse(VideoUtils.isYoutubeLink("https://www.youtube.com/channel/skins"));
        assertFalse(VideoUtils.isYoutubeLink("https://media.example.org/watch?v=Xk3pLm8Qw2A"));
    }
}
