/*
 * Feeds a ViewPager with one fragment per TabItem, picking the fragment by the tab's type and
 * passing the FragmentListener on to list pages.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.GalleryFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.ListFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.interfaces.FragmentListener;

import java.util.List;

/**
 * A page per tab, titled with the tab's name: a gallery for an "image" tab, else a list of the
 * tab's child items.
 */
public class ScreenTabAdapter extends FragmentStatePagerAdapter {

    private final List<TabItem> tabs;
    private final FragmentListener listener;

    public ScreenTabAdapter(FragmentManager fm, List<TabItem> tabs, FragmentListener listener) {
        super(fm);
        this.tabs = tabs;
        this.listener = listener;
    }

    /**
     * Called only when the pager needs a page fragment; as a state adapter it drops pages that
     * move out of range and keeps their saved state.
     */
    @Override
    public Fragment getItem(int position) {
        TabItem tab = tabs.get(position);
        // The constant comes first, so a tab with no type also becomes a list page.
        if ("image".equals(tab.getType())) {
            return GalleryFragment.newInstance(tab);
        }
        return ListFragment.newInstance(tab, listener);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName().getText();
    }
}
