/*
 * Loads an RSS feed from a URL in the background and reports the outcome to an IAsyncTask callback
 * on the UI thread. doInBackground parses the stream with RSSParser and records any exception in a
 * field. onPostExecute then uses that field to choose between the success and failure callbacks.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.ralberel.skins.for_.minecraft.pe.qb.interfaces.IAsyncTask;
import com.ralberel.skins.for_.minecraft.pe.qb.models.rss.RSSEntry;
import com.inappertising.ads.utils.Close;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.xml.sax.InputSource;

public class RssAsyncTask extends AsyncTask<Void, Void, List<RSSEntry>> {

    private String urlStr;
    private IAsyncTask asyncTask;
    private RSSParser parser;
    private URL url;
    private Exception exception = null;
    private Context context;

    public RssAsyncTask()
    {

    }

    public RssAsyncTask(String urlStr, IAsyncTask asyncTask, Context context)
    {
        this.urlStr = urlStr;
        this.asyncTask = asyncTask;
        this.context = context;

    }

    @Override
    protected List<RSSEntry> doInBackground(Void... voids) {
        List<RSSEntry> result = null;
        InputStream stream = null;

        try
        {
            parser = new RSSParser();
            url = new URL(urlStr);
            stream = url.openStream();
            result = parser.parse(new InputSource(stream));
        }
        catch (Exception e)
        {
            // Stored rather than thrown so that onPostExecute, which runs later on the UI thread,
            // can see it.
            exception = e;
        }
        finally
        {
            Close.safeClose(stream);
        }

        return result;
    }

    @Override
    protected void onPostExecute(List<RSSEntry> rssEntryList)
    {
        // When nothing was thrown, whatever doInBackground returned goes to onLoadFinished; only a
        // caught exception leads to onConnectionInternet.
        if (exception == null)
        {
            asyncTask.onLoadFinished(rssEntryList);
        } else {
            asyncTask.onConnectionInternet();
        }
    }
}
