package com.ralberel.skins.for_.minecraft.pe.qb.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RedirectURL
{
    /**
     * Null until the worker starts; then the start URL, replaced by each Location header in turn.
     */
    private String resultUrl = null;
    private Future longRunningTaskFuture;

    /**
     * context must be an Activity because completion is posted with runOnUiThread after a cast.
     * Each call creates a new single-thread executor, which ends once its task has run.
     */
    public void exec(final Context context, final String strUrl)
    {

        ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();

        Runnable longRunningTask = new Runnable()
        {
            @Override
            public void run()
            {
                resultUrl = strUrl;

                try
                {

                    URL url = new URL(strUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Automatic redirects are off so every Location header is seen and recorded
                    // rather than skipped over.
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.connect();

                    while (null != urlConnection && null != urlConnection.getHeaderField("Location"))
                    {
                        String curLocation = urlConnection.getHeaderField("Location");
                        resultUrl = curLocation;
                        urlConnection.disconnect();

                        if (!curLocation.contains("market://"))
                        {
                            url = new URL(curLocation);
                            urlConnection = (HttpURLConnection) url.openConnection();
                            urlConnection.setInstanceFollowRedirects(false);
                            urlConnection.connect();
                        } else {
                            urlConnection = null;
                        }
                    }

                } catch (Exception e) {
                    // Any failure ends the walk early and leaves resultUrl at the last address
                    // reached.
                    Log.getStackTraceString(e);
                }

                ((Activity) context).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        longRunningTaskFuture.cancel(true);
                    }
                });

            }
        };

        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
        threadPoolExecutor.shutdown();
    }

    public void setResultUrl(String resultUrl)
    {
        this.resultUrl = resultUrl;
    }

    public String getResultUrl()
    {
        return resultUrl;
    }

    public void destroyThread()
    {
        // Requires a prior exec call, since the Future is only assigned there.
        longRunningTaskFuture.cancel(true);
    }

}
