/*
 * A fragment that shows an RSS feed. newInstance puts the URL into the arguments bundle.
 * onCreateView inflates the layout, keeps the list and message views, and starts RssAsyncTask with
 * that URL and the fragment itself as the callback. The task reports back through IAsyncTask:
 * onLoadFinished fills the list, and onConnectionInternet hides the list and shows the message.
 * Both callbacks return at once when the fragment is no longer added to an activity.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.fragmets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.interfaces.IAsyncTask;
import com.ralberel.skins.for_.minecraft.pe.qb.models.rss.RSSEntry;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.RssAsyncTask;

import java.util.List;

/**
 * Loads the feed at the URL it is given and lists its entries' titles and descriptions; a tap
 * opens the entry's link. A feed that cannot be loaded shows a message in place of the list.
 */
public class RssFragment extends Fragment implements IAsyncTask {

    private static final String TAG_URL = "url";

    private ListView list;
    private TextView message;

    /**
     * The URL travels in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static RssFragment newInstance(String url) {
        RssFragment fragment = new RssFragment();
        Bundle args = new Bundle();
        args.putString(TAG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_layout_rss, container, false);
        list = (ListView) view.findViewById(R.id.rssList);
        message = (TextView) view.findViewById(R.id.rssMessage);
        // The task starts on every view creation, so a fragment whose view is rebuilt loads the
        // feed again.
        new RssAsyncTask(getArguments().getString(TAG_URL), this, getActivity()).execute();
        return view;
    }

    @Override
    public void onLoadFinished(final List<RSSEntry> entries) {
        // The result may arrive after the fragment has left its activity. getActivity and
        // startActivity would then have no activity to use.
        if (!isAdded()) {
            return;
        }
        // simple_list_item_2 has two text views, text1 and text2. The adapter's own binding writes
        // the entry's toString into text1, and getView then overwrites it with the title.
        list.setAdapter(new ArrayAdapter<RSSEntry>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(entries.get(position).getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(entries.get(position).getDescription());
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same entries list the adapter shows, so a tap opens the
                // tapped row's link through whatever handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entries.get(position).getLink())));
            }
        });
    }

    @Override
    public void onConnectionInternet() {
        if (!isAdded()) {
            return;
        }
        // Only visibility changes here. The message text comes from the layout.
        list.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
    }
}
