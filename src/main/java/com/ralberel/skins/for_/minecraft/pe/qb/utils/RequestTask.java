/*
 * Downloads one text feed on a background thread and leaves its body in the static result field.
 * The constructor makes one single-thread executor and one reusable task. execute submits that
 * task, first cancelling a run still marked as started. load picks the feed address from the app's
 * sub_app integer resource.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.utils;

import android.content.Context;
import android.net.Uri;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.inappertising.ads.utils.Close;
import com.inappertising.ads.utils.StreamUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestTask
{
    private final Context context;
    private boolean isStarted = false;
    private final ExecutorService threadPoolExecutor;
    private final Runnable longRunningTask;
    private Future longRunningTaskFuture;

    /**
     * Shared by every instance and overwritten by each successful load; a failed download leaves
     * the earlier body, or null if none has succeeded.
     */
    public static String result;


    public RequestTask(Context context)
    {
        this.context = context;
        threadPoolExecutor = Executors.newSingleThreadExecutor();
        longRunningTask = new Runnable()
        {
            @Override
            public void run()
            {
                load();

            }
        };
    }

    public void cancel()
    {
        // Requires a prior execute, as the Future is null until then.
        longRunningTaskFuture.cancel(true);
        isStarted = false;
    }

    public void execute()
    {
        if (isStarted)
        {
            cancel();
        }

        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
    }

    protected void load()
    {
        // Set only once the task actually runs, so execute does not treat a run that is still
        // queued as started.
        isStarted = true;

        InputStream is = null;
        Uri.Builder uri;

        // the sub-app resource selects which catalog feed is loaded
        switch (context.getResources().getInteger(R.integer.sub_app)) {
            case 1:
                uri = Uri.parse("http://content-host.example/cb2/minecraft.json").buildUpon();
                break;
            case 2:
                uri = Uri.parse("http://content-host.example/cb2/gta.json").buildUpon();
                break;
            default: {
                uri = Uri.parse("http://wall-host.example:1628/appwall").buildUpon();

                // Example: with any sub_app value other than 1 or 2, the request ends with the
                // query type=app&incent=false.
                uri.appendQueryParameter("type", "app");
                uri.appendQueryParameter("incent", "false");
            }
        }

        try
        {

            is = new URL(uri.build().toString()).openStream();
            result = StreamUtils.streamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Close.safeClose(is);
        }

        isStarted = false;
        // cancel() also clears isStarted and cancels this run's own Future, whose work is already
        // done by this point.
        cancel();
    }
}
