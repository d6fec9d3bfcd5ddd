/*
 * Shows a list of tab items: the tabs of a screen, or the child items of a tab, with an optional
 * styled description above the list when a screen is shown. The source record comes from a
 * constructor, or from the string ID saved in onSaveInstanceState and looked up again in onCreate.
 * Clicks come back through ScreenListAdaper.OnItemClickListener and are dispatched on the item's
 * type string. "rss" items and items of an unmatched type are handed to the host through
 * FragmentListener.changeFragment. "url", "html", "video", "audio" and "music" items each start an
 * activity.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.fragmets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.MediaPlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.VideoPlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.WebActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.YoutubePlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.adapters.ScreenListAdaper;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Video;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.TextOptions;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.ralberel.skins.for_.minecraft.pe.qb.interfaces.FragmentListener;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.VideoUtils;
import com.ralberel.skins.for_.minecraft.pe.qb.widgets.DividerItemDecoration;

import java.sql.SQLException;
import java.util.List;

public class ListFragment extends Fragment implements ScreenListAdaper.OnItemClickListener {

    private static final String TAG_TAB_ID = "tabId";
    /**
     * The extra key under which MediaPlayerActivity receives the item's value.
     */
    private static String SONG_ID = "SONG_ID";
    private TabItem tab;
    private Screen screen = null;
    /**
     * Receives navigation requests from onItemClick. onAttach replaces it whenever the host
     * activity implements FragmentListener.
     */
    private FragmentListener listener;

    public ListFragment() {

    }

    @SuppressLint("ValidFragment")
    public ListFragment(TabItem tab, FragmentListener listener) {

        this.tab = tab;
        this.listener = listener;
    }

    @SuppressLint("ValidFragment")
    public ListFragment(Screen screen, FragmentListener listener) {

        this.screen = screen;
        this.listener = listener;
    }


    /**
     * A retained or restored fragment outlives the activity that was handed in as listener, so it
     * takes the activity it is attached to now.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement the interface, the listener given to the constructor
        // is kept. After the no-argument constructor this stays null.
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A screen takes precedence over a tab. One of them is set: given, or looked up again in
        // onCreate.
        if (screen != null) {
            outState.putString(TAG_TAB_ID, screen.getScreenId());
        } else {
            outState.putString(TAG_TAB_ID, tab.getIdTabItem());
        }

    }

    public static ListFragment newInstance(Screen screen, FragmentListener listener) {

        return new ListFragment(screen, listener);
    }

    public static ListFragment newInstance(TabItem tab, FragmentListener listener) {

        return new ListFragment(tab, listener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only tab-less instances are retained. This covers screen pages and every instance made
        // through the no-argument constructor, since tab is null there before onCreate.
        if (tab == null) setRetainInstance(true);

        // Looked up here, so that a page made anew has its ID even when it is saved again before
        // it gets a view (its tabs screen on the back stack).
        if (savedInstanceState != null) {
            String id = savedInstanceState.getString(TAG_TAB_ID);

            // The bundle does not record whether the ID belongs to a screen or a tab, so the same
            // string is tried as both. What each DAO returns for an ID that does not match decides
            // which field ends up set. If the screen query throws, the tab query is skipped.
            if (screen == null) {
                try {
                    screen = HelperFactory.getHelper().getScreenDao().getScreen(id);
                    tab = HelperFactory.getHelper().getTabItemDao().getTab(id);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);

        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.screen_layout_list, null);


        // The description is only filled for a screen. For a tab it keeps whatever the layout
        // gives it.
        TextView description = (TextView) view.findViewById(R.id.textDescription);
        if (this.screen != null) {

            try {
                // initText hides the description entirely when the screen has no text options. The
                // background rules below apply to the description only, with "image" meaning a
                // mipmap name and "color" a parseColor string.
                initText(description, screen.getTextDescription());

                if (!TextUtils.isEmpty(screen.getTypeBgDescription())) {

                    if (screen.getTypeBgDescription().equals("image")) {

                        if (!TextUtils.isEmpty(screen.getValueBgDescription()))
                            description.setBackgroundResource(getBackgroundID(screen.getValueBgDescription()));

                    } else if (screen.getTypeBgDescription().equals("color")) {

                        if (!TextUtils.isEmpty(screen.getValueBgDescription()))
                            description.setBackgroundColor(Color.parseColor(screen.getValueBgDescription()));
                    }

                }

            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.screenRecyclerView);
        // Adds a vertical divider decoration between rows before the layout manager and adapter
        // are set.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 25));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);


        // The screen takes precedence here as well. Its tabs are queried by numeric id, while a
        // tab supplies its own child list through getItems(). Any exception leaves the list
        // without an adapter.
        if (this.screen != null) {

            try {
                List<TabItem> items = HelperFactory.getHelper().getTabItemDao().getTabsFromScreen(this.screen.getId());
                mRecyclerView.setAdapter(new ScreenListAdaper(getActivity(), items, this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (this.tab != null) {

            try {
                List<TabItem> items = this.tab.getItems();
                mRecyclerView.setAdapter(new ScreenListAdaper(getActivity(), items, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    /**
     * Returns 0 when no mipmap has this name.
     */
    private int getBackgroundID(String name) {
        return getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }

    /**
     * Applies the text, colour and asset font from the options to the view. The SQLException it
     * declares is caught by the caller in onCreateView.
     */
    private void initText(TextView text, TextOptions textOptions) throws SQLException {

        if (textOptions == null) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);

            // getText() on the options gives a text record, whose own getText() holds the string
            // that is shown.
            text.setText(textOptions.getText().getText());

            if (!TextUtils.isEmpty(textOptions.getColor()))
                text.setTextColor(Color.parseColor(textOptions.getColor()));

            if (!TextUtils.isEmpty(textOptions.getFont())) {
                // The font value is a path inside the app's assets, loaded anew on each call.
                Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), textOptions.getFont());

                text.setTypeface(myTypeface);
            }
        }


    }

    @Override
    public void onItemClick(TabItem item) {

        if (item.getType().equals("rss")) {

            // An empty first argument with the type "rss" and the item's value tells the host to
            // open a feed page rather than a screen.
            listener.changeFragment("", true, "rss", item.getValue());

        } else if(item.getType().equals("url")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(item.getValue()));
            startActivity(browserIntent);
        } else if(item.getType().equals("html")){

            Intent webIntent = new Intent(getActivity(), WebActivity.class);
            webIntent.putExtra("html", item.getValue());
            startActivity(webIntent);

        } else if(item.getType().equals("video")){

            try {

                Video video = HelperFactory.getHelper().getVideoDao().getVideo(item.getValue());

                // The stored video value goes to the YouTube player when VideoUtils recognises it
                // as a YouTube link, and to the generic video player otherwise. In both cases the
                // whole value is passed unchanged as the extra.
                if(VideoUtils.isYoutubeLink(video.getValue())){

                    Intent youtubeIntent = new Intent(getActivity(), YoutubePlayerActivity.class);
                    youtubeIntent.putExtra("youtubeID", video.getValue());
                    startActivity(youtubeIntent);

                } else {

                    Intent videoIntent = new Intent(getActivity(), VideoPlayerActivity.class);
                    videoIntent.putExtra("videoLink", video.getValue());
                    startActivity(videoIntent);
                }

            } catch (Exception e) {
                // Any failure in the lookup or the launch is printed, and the click then has no
                // further effect.
                e.printStackTrace();
            }

        } else if (item.getType().equals("audio") || item.getType().equals("music")){

            Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
            intent.putExtra(SONG_ID, item.getValue());
            getActivity().startActivity(intent);

        } else {
            // Any unmatched type is taken as navigation, and the item's value is passed as the
            // first argument with empty type and feed values.
            listener.changeFragment(item.getValue() , true, "", "");
        }

    }
}
