/*
 * Hosts a ViewPager of tab pages for one screen, with a TabLayout linked to it. The tabs are
 * queried by the numeric screen ID and handed, together with the listener, to ScreenTabAdapter,
 * which builds the pages through the child fragment manager. The fragment is retained and also
 * saves its ID, so the ID survives both configuration changes and recreation from the bundle, and
 * onAttach refreshes the listener that the pages receive.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.fragmets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.adapters.ScreenTabAdapter;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.interfaces.FragmentListener;

import java.sql.SQLException;
import java.util.List;

public class PagerFragment extends Fragment {

    private static final String TAG_TAB_ID = "tabId";
    /**
     * Stays 0 after the no-argument constructor until a saved bundle supplies the real ID in
     * onCreateView.
     */
    private int screenID = 0;
    private FragmentListener listener;

    public PagerFragment() {

    }

    @SuppressLint("ValidFragment")
    public PagerFragment(int screenID, FragmentListener listener){

        this.screenID = screenID;
        this.listener = listener;
    }

    /**
     * The listener handed on to the pages is the activity that the fragment is attached to now,
     * also when it is retained or made anew through the no-argument constructor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        // Only the ID is saved. The listener is taken again from the activity on attach.
        outState.putInt(TAG_TAB_ID, screenID);
    }

    public static PagerFragment newInstance(int screenID, FragmentListener listener) {

        return new PagerFragment(screenID, listener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained, so screenID and the fields set by the constructor survive configuration
        // changes without the bundle.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);

        // The ID is restored here rather than in onCreate, just before the query below needs it.
        if (savedInstanceState != null) {

            screenID = savedInstanceState.getInt(TAG_TAB_ID);
        }

        View view = inflater.inflate(R.layout.screen_layout_pager, null);

        ViewPager pager = (ViewPager) view.findViewById(R.id.screenPager);

        try {

            List<TabItem> tabs = HelperFactory.getHelper().getTabItemDao().getTabsFromScreen(screenID);
            // Pages go through getChildFragmentManager, so they belong to this fragment and are
            // restored with it. The listener passed on is the one set by the latest onAttach.
            pager.setAdapter(new ScreenTabAdapter(getChildFragmentManager(), tabs, listener));

            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            // setupWithViewPager builds the tabs from the adapter's page titles and keeps the
            // selected tab in step with paging. It is skipped when the query throws.
            tabLayout.setupWithViewPager(pager);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return view;
    }
}
