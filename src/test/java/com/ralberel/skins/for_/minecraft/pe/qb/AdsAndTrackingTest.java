/*
 * Robolectric tests of ad loading and install tracking. They check the log lines found under the
 * tags SDKManager and ModernTracker, and the result of SDKUtils.isReady. The tests start the app
 * through AppDriver. They cut the network by clearing the shadow ConnectivityManager's active
 * network, and they advance the main looper's clock to fire delayed retries. Install events are
 * driven by handing PACKAGE_ADDED to the manifest's receiver, with SharedPrefs marking which
 * packages are awaited. Ad and analytics parameters are compared with values from the app's
 * resources.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static com.ralberel.skins.for_.minecraft.pe.qb.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.inappertising.ads.ad.AdParameters;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.MainActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.analytics.AnalyticsHelper;
import com.ralberel.skins.for_.minecraft.pe.qb.sharedpreferences.SharedPrefs;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.DeviceUtils;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.SDKUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsAndTrackingTest {

    /**
     * Collects the message text of each log line under the tag, in logged order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void fullscreenAdIsPreloadedAtStartAndShownWhenADrawerItemOpens() {
        MainActivity activity = start();
        assertTrue(SDKUtils.isReady());
        assertTrue(logs("SDKManager").isEmpty());

        // Opening a drawer item logs one SDKManager line, taken as the ad being shown. isReady
        // being true afterwards means another ad was loaded in its place.
        openDrawerItem(activity, 1);
        assertEquals(1, logs("SDKManager").size());
        assertTrue(SDKUtils.isReady());
    }

    @Test
    public void aFailedReadyLoadPreloadsAgainAfterThirtySeconds() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the start-up load fails. isReady stays false, and asking to show
        // an ad logs nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertFalse(SDKUtils.isReady());
        SDKUtils.showFullscreenAd();
        assertTrue(logs("SDKManager").isEmpty());

        // Restoring the network alone loads nothing. The retry fires only once 30 seconds of
        // looper time have passed, so readiness is checked at 29 seconds and then at 30.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(SDKUtils.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SDKUtils.isReady());
    }

    @Test
    public void adAndAnalyticsParametersComeFromTheAppsResources() {
        Application app = RuntimeEnvironment.getApplication();
        // Placement keys come from the resources: 'r_game' for the ordinary parameters and
        // 'ir_game' for the fullscreen ones.
        assertEquals("r_game", DeviceUtils.getAdParams(app).getPlacementKey());
        AdParameters fullscreen = DeviceUtils.getAdFullscreenParams(app);
        Map<String, String> params = AnalyticsHelper.constructParams(app, fullscreen);
        assertEquals("ir_game", params.remove("placement"));
        assertEquals(app.getString(R.string.aff_id), params.get("aff"));
        assertEquals(app.getString(R.string.created_date), params.get("created_date"));

        // Once request_type is removed, the app-wall map equals the fullscreen map without
        // placement, so the two agree on every other key and value.
        Map<String, String> appWall = AnalyticsHelper.constructParamsAppWall(app);
        assertEquals("appwall", appWall.remove("request_type"));
        assertEquals(params, appWall);
    }

    /**
     * PACKAGE_ADDED is the system's to send: it goes to each receiver that the manifest declares
     * for it, as the system delivers it.
     */
    private static void installed(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
        // The test fails if the manifest declares no receiver for PACKAGE_ADDED, or more than one.
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, intent);
    }

    @Test
    public void anInstalledPackageMarkedWaitingSendsOneInstallEvent() {
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        prefs.setPackages4Install("com.example.skins", true);

        // The same package installed twice yields one event, because its waiting flag is stored as
        // false after the first. The unmarked package yields none.
        installed("com.example.skins");
        installed("com.example.skins");
        installed("com.example.other");

        List<String> events = logs("ModernTracker");
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("INSTALL "));
        assertTrue(events.get(0).contains("request_type=appwall"));
        // The waiting list is stored as a JSON object that maps each package name to its flag.
        assertEquals("{\"com.example.skins\":false}", prefs.getPackages4Install());
    }

    @Test
    public void thePromoListSendsItsOwnEventWhateverTheRegularList() {
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        prefs.setPackages4InstallPromo("com.example.promo", true);
        prefs.setPackages4Install("com.example.both", true);
        prefs.setPackages4InstallPromo("com.example.both", true);

        // The promo list and the regular list are checked separately. com.example.both sends
        // INSTALL and then PROMO_INSTALL, so two installs give three events.
        installed("com.example.promo");
        installed("com.example.both");

        List<String> events = logs("ModernTracker");
        assertEquals(3, events.size());
        assertTrue(events.get(0).startsWith("PROMO_INSTALL "));
        assertTrue(events.get(1).startsWith("INSTALL "));
        assertTrue(events.get(2).startsWith("PROMO_INSTALL "));
    }
}
