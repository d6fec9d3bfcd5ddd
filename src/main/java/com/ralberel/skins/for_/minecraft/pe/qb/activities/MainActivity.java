/*
 * Reads the navigation items from the database once in onCreate and lists them in a drawer. A tap,
 * or a start with no saved state, turns the item's screen id into a fragment through
 * screenFragment, which picks the fragment by the screen's type. Fragments call back through
 * openScreen and changeFragment, so every screen change passes through showFragment into the one
 * container. Back-stack entries are named with screen ids, which lets showTitle map the stack back
 * to a drawer item after each push or pop. The drawer toggle built in onCreate must exist before
 * onPostCreate syncs it.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.NavigationItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.TextOptions;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.GalleryFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.ListFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.PagerFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.RssFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.interfaces.FragmentListener;
import com.ralberel.skins.for_.minecraft.pe.qb.interfaces.NavigationListener;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.SDKUtils;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.SecurityDialog;

import java.sql.SQLException;
import java.util.List;

/**
 * The launcher: a drawer of the navigation items over the screen shown. The first item opens at
 * start as the top screen; the others, and screens opened from a screen, go onto the back stack.
 */
public class MainActivity extends AppCompatActivity implements NavigationListener, FragmentListener {

    private DrawerLayout drawerLayout;
    /**
     * Created in onCreate and used by onPostCreate and onOptionsItemSelected, so those work only
     * after onCreate has set it.
     */
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SDKUtils.preloadFullscreenAd(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final List<NavigationItem> items;
        try {
            // The list is final because the click and back-stack listeners capture it; a failed
            // query ends the activity's start, since there is no drawer without it.
            items = HelperFactory.getHelper().getNavigationItemDao().getAllNavigationItems();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        ListView navigationList = (ListView) findViewById(R.id.navigationList);
        navigationList.setAdapter(new NavigationAdapter(items));
        navigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first drawer item is a top screen that clears the back stack; items 1
                // and later are pushed, so Back returns to the screen before them.
                openScreen(items.get(position).getScreen(), position == 0);
                drawerLayout.closeDrawers();
                SDKUtils.showFullscreenAd();
            }
        });

        // Runs after every push and pop, Back presses included, so the title follows the screen
        // shown.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showTitle(items);
            }
        });
        // After recreation the fragment manager restores the shown fragment and its stack itself,
        // and opening the first screen again would replace it; with no items nothing opens.
        if (savedInstanceState == null && !items.isEmpty()) {
            openScreen(items.get(0).getScreen(), true);
        }
        // Also runs on recreation, when no back-stack change fires, so the restored stack gets its
        // title.
        showTitle(items);
    }

    /**
     * The title of the drawer item whose screen was put last on the back stack, or of the first
     * item when none was: screens opened from a screen keep the title they were reached from.
     */
    private void showTitle(List<NavigationItem> items) {
        if (items.isEmpty()) {
            return;
        }
        NavigationItem shown = items.get(0);
        FragmentManager manager = getSupportFragmentManager();
        // Entries are scanned from bottom to top, so a later match overwrites an earlier one.
        // Example: with stack names [screenB, rss], rss matches no item and the title stays that
        // of the item whose screen is screenB.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            for (NavigationItem item : items) {
                if (TextUtils.equals(item.getScreen(), manager.getBackStackEntryAt(i).getName())) {
                    shown = item;
                }
            }
        }
        try {
            setTitle(shown.getTitle().getText().getText());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the drawer indicator to the drawer's open state after the state restore that
        // follows onCreate.
        drawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds a single item, so any item the toggle does not take is this one.
        menu.add(R.string.settings_privacy_policy_name);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the home button, which opens or closes the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        new AlertDialog.Builder(this).setView(SecurityDialog.getView(this)).show();
        return true;
    }

    /**
     * A top screen replaces everything on the back stack; any other screen goes onto it under its
     * id.
     */
    @Override
    public void openScreen(String idScreen, boolean isTop) {
        if (isTop) {
            // Popping immediately and inclusively empties the whole stack before the replace, so
            // the top screen is not stacked itself and Back from it leaves the activity.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        showFragment(screenFragment(idScreen), !isTop, idScreen);
    }

    /**
     * Back stack name "rss" shows the feed whose URL comes in title; otherwise tag is the id of the
     * screen to open.
     */
    @Override
    public void changeFragment(String tag, boolean toStack, String backStackName, String title) {
        // Example: changeFragment(any, true, "rss", feedUrl) pushes a feed fragment under the name
        // rss, which showTitle matches to no item; changeFragment("s3", true, "s3", t) pushes
        // screen s3 and ignores t.
        showFragment("rss".equals(backStackName) ? RssFragment.newInstance(title) : screenFragment(tag),
                toStack, backStackName);
    }

    private void showFragment(Fragment fragment, boolean toStack, String backStackName) {
        // An unknown screen id or type leaves the current fragment, the stack and the title as
        // they are.
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (toStack) {
            // The name given here is what showTitle compares with the drawer items' screen ids.
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }

    /**
     * The fragment for the screen's type, or null when no screen has that id or its type is
     * unknown.
     */
    private Fragment screenFragment(String idScreen) {
        Screen screen;
        try {
            screen = HelperFactory.getHelper().getScreenDao().getScreen(idScreen);
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed lookup is treated like a missing screen, so the caller shows nothing.
            return null;
        }
        if (screen == null) {
            return null;
        }
        // list and image screens get the Screen row itself, while a tabs screen gets only its id.
        switch (screen.getType()) {
            case "list":
                return ListFragment.newInstance(screen, this);
            case "tabs":
                return PagerFragment.newInstance(screen.getId(), this);
            case "image":
                return GalleryFragment.newInstance(screen);
            default:
                return null;
        }
    }

    /**
     * A drawer row: the title in its colour on the item's colour, and the item's image when it
     * has one.
     */
    private class NavigationAdapter extends ArrayAdapter<NavigationItem> {

        NavigationAdapter(List<NavigationItem> items) {
            // The base adapter inflates navigation_item and fills navigationTitle from the item's
            // toString; getView then overwrites that text with the title.
            super(MainActivity.this, R.layout.navigation_item, R.id.navigationTitle, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            NavigationItem item = getItem(position);
            TextView title = (TextView) row.findViewById(R.id.navigationTitle);
            try {
                TextOptions options = item.getTitle();
                title.setText(options.getText().getText());
                if (!TextUtils.isEmpty(options.getColor())) {
                    title.setTextColor(Color.parseColor(options.getColor()));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Set on every call, transparent included, because recycled rows still carry the
            // colour of the item they last showed.
            row.setBackgroundColor(TextUtils.isEmpty(item.getColor()) ? Color.TRANSPARENT
                    : Color.parseColor(item.getColor()));
            ImageView image = (ImageView) row.findViewById(R.id.navigationImage);
            // Visibility is set both ways for the same reason: a reused row may already have
            // hidden or shown the image.
            if (TextUtils.isEmpty(item.getImage())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                image.setImageResource(getResources().getIdentifier(item.getImage(), "drawable", getPackageName()));
            }
            return row;
        }
    }
}
