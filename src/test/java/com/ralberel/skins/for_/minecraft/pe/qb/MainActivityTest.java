/*
 * Checks the main activity's navigation. The drawer lists three screens; each pick replaces the
 * shown fragment and sets the title, back steps through the picks, and picking the first screen
 * clears the back stack. A list item that names a screen pushes that screen on the back stack. The
 * options menu opens a privacy dialog whose underlined link starts WebActivity. The last three
 * tests recreate the activity, or restore it from a saved bundle. They check that the shown
 * fragment, its tabs and pages, and the list taps still work afterwards.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static com.ralberel.skins.for_.minecraft.pe.qb.AppDriver.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.Gallery;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.activities.MainActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.WebActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.YoutubePlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.GalleryFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.ListFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.PagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startFillsTheDatabaseAndShowsTheDrawerAndTheFirstScreen() {
        MainActivity activity = start();

        // The drawer order fixes the indexes that openDrawerItem uses below: 0 is Catalogue, 1 is
        // Collections and 2 is Gallery.
        assertEquals(asList("Catalogue", "Collections", "Gallery"), texts(openDrawer(activity)));
        assertEquals("Catalogue", activity.getTitle());
        assertTrue(shown(activity) instanceof ListFragment);
        // The header description comes first, then the seven list items in order, which makes
        // eight texts.
        assertEquals(asList("Skins, guides, videos and music", "News", "Website", "How to install a skin",
                "Trailer", "Tutorial", "Theme music", "Open the gallery"), texts(activity.findViewById(R.id.container)));
    }

    @Test
    public void drawerItemOpensItsScreenAndBackReturns() {
        MainActivity activity = start();

        openDrawerItem(activity, 1);
        assertTrue(shown(activity) instanceof PagerFragment);
        assertEquals("Collections", activity.getTitle());
        openDrawerItem(activity, 2);
        assertEquals("Gallery", activity.getTitle());

        // Each pick away from the first screen went on the back stack, so two backs undo Gallery
        // and then Collections.
        activity.onBackPressed();
        // Back-stack pops are applied on the main looper, which is drained before the title is
        // read.
        idle();
        assertEquals("Collections", activity.getTitle());
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof ListFragment);
        assertEquals("Catalogue", activity.getTitle());

        openDrawerItem(activity, 2);
        // Going from Gallery back to the first screen leaves zero back-stack entries, so the
        // earlier pick is cleared, not stacked.
        openDrawerItem(activity, 0);
        assertTrue(shown(activity) instanceof ListFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void listItemNamingAScreenOpensItOnTheBackStack() {
        MainActivity activity = start();

        tap(activity.findViewById(R.id.container), "Open the gallery");
        assertTrue(shown(activity) instanceof GalleryFragment);
        // Opening a screen from a list item adds exactly one back-stack entry, which back then
        // pops.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof ListFragment);
    }

    @Test
    public void privacyMenuItemShowsTheDialogWhoseLinkOpensThePolicy() {
        MainActivity activity = start();
        // RoboMenu collects the items that onCreateOptionsMenu adds, so they can be counted and
        // one can be selected directly.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(1, menu.size());

        activity.onOptionsItemSelected(menu.getItem(0));
        // The dialog is shown through the main looper, which is drained before the latest dialog
        // is read.
        idle();
        TextView link = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_policy_text);
        assertEquals("Privacy policy", link.getText().toString());
        // Exactly one underline span covers the link text.
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), UnderlineSpan.class).length);

        link.performClick();
        Intent intent = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The policy is asked for by the type extra set to private, not by the html extra that
        // list items use.
        assertEquals("private", intent.getStringExtra("type"));
    }

    @Test
    public void recreatedActivityShowsTheSameScreenAndItsItemsStillWork() {
        // setup runs create, start, resume and visible in turn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // recreate destroys the activity and builds a new one from its saved state, as a
        // configuration change does.
        controller.recreate();
        idle();
        // The rebuilt first screen still has all seven list items.
        assertEquals(7, ((RecyclerView) controller.get().findViewById(R.id.screenRecyclerView)).getAdapter().getItemCount());
        tap(controller.get().findViewById(R.id.container), "Open the gallery");
        assertTrue(shown(controller.get()) instanceof GalleryFragment);

        controller.recreate();
        idle();
        assertTrue(shown(controller.get()) instanceof GalleryFragment);
        // Gallery was reached from a list item, not from the drawer, so the title stays Catalogue
        // across the recreation.
        assertEquals("Catalogue", controller.get().getTitle());
        assertEquals(3, ((Gallery) controller.get().findViewById(R.id.gallery)).getAdapter().getCount());

        openDrawerItem(controller.get(), 1);
        controller.recreate();
        idle();
        // Collections shows two tabs, and its first page must still route taps to the new activity
        // after the recreation.
        assertEquals(2, ((TabLayout) controller.get().findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("Collections", controller.get().getTitle());
        tap(controller.get().findViewById(R.id.container), "Trailer");
        assertEquals(YoutubePlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabPagesOnTheBackStackSurviveRecreations() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Collections sits under Gallery on the back stack and is recreated twice while hidden.
        // Back then shows it, and it is recreated once more, so its tab pages are rebuilt from
        // saved state several times before use.
        openDrawerItem(controller.get(), 1);
        openDrawerItem(controller.get(), 2);
        controller.recreate();
        controller.recreate();
        idle();
        controller.get().onBackPressed();
        idle();
        controller.recreate();
        idle();

        TabLayout tabs = controller.get().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idle();
        // The second tab's page is a gallery of two images; the first tab's page still starts the
        // YouTube player for Trailer.
        assertEquals(2, ((Gallery) controller.get().findViewById(R.id.gallery)).getAdapter().getCount());
        tabs.getTabAt(0).select();
        idle();
        tap(controller.get().findViewById(R.id.container), "Trailer");
        assertEquals(YoutubePlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** After the process is gone: the tab pages are restored once, and list taps still reach the activity. */
    @Test
    public void restoredProcessRestoresTabPagesOnceAndListTapsStillWork() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        openDrawerItem(controller.get(), 1);
        // Saving state and then creating a new controller from that bundle acts like a process
        // death and restart.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);

        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).create(saved);
        // The child pages are read right after create and before start, so the check below shows
        // that no second set is added later.
        List<Fragment> pages = shown(restored.get()).getChildFragmentManager().getFragments();
        restored.start().postCreate(saved).resume().visible();
        idle();
        // Fragment equality is identity, so the lists match only if the very same page objects are
        // kept.
        assertEquals(pages, shown(restored.get()).getChildFragmentManager().getFragments());

        // Back from the restored Collections screen returns to the list, whose item taps must
        // still reach the activity.
        restored.get().onBackPressed();
        idle();
        tap(restored.get().findViewById(R.id.container), "Open the gallery");
        assertTrue(shown(restored.get()) instanceof GalleryFragment);
    }
}
