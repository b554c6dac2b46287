/*
 * Exercises the splash, start and upload screens together with MyApplication's app-open ad manager
 * and InterstitialAds, moving the paused Robolectric main-looper clock by hand.
 * StandInFullScreenAd's static failLoadsWith and failShowsWith switch loads and shows to failure.
 * The manager's private fields appOpenAd, isShowingAd and loadTime are read and written by
 * reflection. Every activity started through open is recorded, so tearDown can destroy it.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInFullScreenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndAdsTest {
    /**
     * Each controller started through open, in start order; tests can remove one they tear down
     * themselves.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private MyApplication app;
    /**
     * Counts callbacks passed to showAd. Steps of 1 and 10 show which callback ran: a count of 1
     * rather than 11 proves the second one never did.
     */
    private int calls;

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Registers the lifecycle initializer provider as Launcher does, so the process lifecycle
        // is set up before any activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        InterstitialAds.interstitialAd = null;
    }

    @After
    public void tearDown() {
        StandInFullScreenAd.failLoadsWith = null;
        StandInFullScreenAd.failShowsWith = null;
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        // Lets delayed work posted during teardown run out, instead of carrying over into the next
        // test.
        idle(1000);
    }

    @Test
    public void launchShowsSplashLoadsAdsThenOffersAppOpenAdAndOpensStartScreen() throws Exception {
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof Year_Frame_Splash_Screen);
        // Runs the posted work from onCreate: the banner request and the ad loads.
        idle(0);
        banner(splash);
        assertNotNull(InterstitialAds.interstitialAd);
        Object appOpenAd = appOpen("appOpenAd");
        assertNotNull(appOpenAd);
        // 4900 ms in, nothing has opened yet; the next 100 ms reach the 5 s mark, where the start
        // screen must open.
        idle(4900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        assertTrue(next() instanceof Year_Frame_StartActivity);
        // A different appOpenAd afterwards shows that the loaded ad was used and a new one
        // requested.
        assertNotSame(appOpenAd, appOpen("appOpenAd"));
    }

    @Test
    public void splashClosedBeforeFiveSecondsOpensNothing() throws Exception {
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idle(0);
        Object appOpenAd = appOpen("appOpenAd");
        splash.onBackPressed();
        // The splash is destroyed before 5 s pass, so the delayed opening must not fire and the
        // loaded app-open ad must stay untouched.
        opened.remove(0).pause().stop().destroy();
        idle(5000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(appOpenAd, appOpen("appOpenAd"));
    }

    @Test
    public void appOpenAdShownOnReturnToForegroundThenReplaced() throws Exception {
        startScreen();
        Object first = appOpen("appOpenAd");
        assertNotNull(first);
        ActivityController<? extends Activity> c = opened.get(0);
        // Stopping and restarting the only activity takes the app to the background and back,
        // which must trigger the app-open ad.
        c.pause().stop();
        idle(1000);
        c.restart().resume();
        // isShowingAd turns true synchronously; idle(0) lets the show complete, after which it is
        // false and a fresh ad is loaded.
        assertTrue((Boolean) appOpen("isShowingAd"));
        idle(0);
        assertFalse((Boolean) appOpen("isShowingAd"));
        assertNotNull(appOpen("appOpenAd"));
        assertNotSame(first, appOpen("appOpenAd"));
    }

    @Test
    public void appOpenAdShownOnceWhileShowingAndOnlyWhenYoungerThanFourHours() throws Exception {
        Activity a = startScreen();
        Object first = appOpen("appOpenAd");
        app.showAd(a, () -> calls++);
        // Asked again while the first ad is showing, the manager must neither show again nor run
        // this callback: the count ends at 1, not 11.
        app.showAd(a, () -> calls += 10);
        assertEquals(0, calls);
        idle(0);
        assertEquals(1, calls);
        Object second = appOpen("appOpenAd");
        assertNotSame(first, second);

        // Backdates the load by 4 h plus 1 s (14,400,000 + 1000 ms), so the ad counts as expired:
        // the callback runs at once, nothing shows, and a new load starts.
        field("loadTime").setLong(manager(), System.currentTimeMillis() - 4 * 3600000L - 1000);
        app.showAd(a, () -> calls++);
        assertEquals(2, calls);
        assertFalse((Boolean) appOpen("isShowingAd"));
        idle(0);
        assertNotSame(second, appOpen("appOpenAd"));
    }

    @Test
    public void appOpenFailedLoadCanBeRetriedAndFailedShowDropsTheAd() throws Exception {
        // Error code 3 with "no fill" makes the start screen's app-open load fail, leaving the
        // slot null.
        StandInFullScreenAd.failLoadsWith = new LoadAdError(3, "no fill");
        Activity a = startScreen();
        assertNull(appOpen("appOpenAd"));
        StandInFullScreenAd.failLoadsWith = null;
        app.showAd(a, () -> calls++);
        // With no ad loaded, showAd runs the callback immediately and starts a load.
        assertEquals(1, calls);
        idle(0);
        Object loaded = appOpen("appOpenAd");
        assertNotNull(loaded);

        StandInFullScreenAd.failShowsWith = new AdError(0, "no show");
        app.showAd(a, () -> calls++);
        // A failing show does not run the callback at once; it runs after idling, and the failed
        // ad is replaced by a new load.
        assertEquals(1, calls);
        idle(0);
        assertEquals(2, calls);
        assertFalse((Boolean) appOpen("isShowingAd"));
        assertNotNull(appOpen("appOpenAd"));
        assertNotSame(loaded, appOpen("appOpenAd"));
    }

    @Test
    public void startButtonShowsLoadedInterstitialThenNextOneLoads() throws Exception {
        Activity start = startScreen();
        Object first = InterstitialAds.interstitialAd;
        assertNotNull(first);
        start.findViewById(R.id.button).performClick();
        // Runs exactly one posted task, enough to show the interstitial and empty the slot before
        // the reload that idle(0) then completes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(InterstitialAds.interstitialAd);
        idle(0);
        assertNotNull(InterstitialAds.interstitialAd);
        assertNotSame(first, InterstitialAds.interstitialAd);
    }

    @Test
    public void showInterstitialWithNoAdReadyOnlyStartsALoad() {
        Activity a = startScreen();
        InterstitialAds.interstitialAd = null;
        InterstitialAds.showInterstitial(a);
        assertNull(InterstitialAds.interstitialAd);
        idle(0);
        assertNotNull(InterstitialAds.interstitialAd);
    }

    @Test
    public void interstitialFailuresClearTheSlot() {
        Activity a = startScreen();
        StandInFullScreenAd.failShowsWith = new AdError(0, "no show");
        InterstitialAds.showInterstitial(a);
        idle(0);
        assertNull(InterstitialAds.interstitialAd);

        StandInFullScreenAd.failShowsWith = null;
        InterstitialAds.loadInterstitial(a);
        idle(0);
        assertNotNull(InterstitialAds.interstitialAd);
        // A failed load leaves the slot null even though an ad was loaded before.
        StandInFullScreenAd.failLoadsWith = new LoadAdError(3, "no fill");
        InterstitialAds.loadInterstitial(a);
        idle(0);
        assertNull(InterstitialAds.interstitialAd);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void startScreenBannerSizedInDpAndUploadBannerLoads() throws Exception {
        Activity start = startScreen();
        AdView ad = banner(start);
        assertEquals(320, ad.getAdSize().getWidth());
        start.findViewById(R.id.button).performClick();
        Activity upload = next();
        assertTrue(upload instanceof Year_Frame_UploadActivity);
        assertNotNull(((AdView) upload.findViewById(R.id.adView)).getAdRequest());
    }

    /**
     * Expects exactly one AdView child with the banner unit id and a request made. Its width in dp
     * is the container width divided by density, then truncated: at xhdpi, 640 px gives 320.
     */
    private static AdView banner(Activity a) {
        ViewGroup box = a.findViewById(R.id.ad_view_container);
        assertEquals(1, box.getChildCount());
        AdView ad = (AdView) box.getChildAt(0);
        assertEquals(a.getString(R.string.ad_id_banner), ad.getAdUnitId());
        assertNotNull(ad.getAdRequest());
        assertEquals((int) (box.getWidth() / a.getResources().getDisplayMetrics().density),
                ad.getAdSize().getWidth());
        return ad;
    }

    private Activity open(Intent intent) {
        // setup() takes the activity through create, start and resume before it is recorded for
        // teardown.
        ActivityController<? extends Activity> c = Launcher.controller(intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Fails if the app started nothing; otherwise starts the intent it asked for.
     */
    private Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return open(intent);
    }

    private Activity startScreen() {
        Activity a = open(new Intent(app, Year_Frame_StartActivity.class));
        // Runs the ad loads that the start screen posts when created.
        idle(0);
        return a;
    }

    /**
     * Moves the main looper clock forward by ms and runs the tasks due by then; 0 runs only what
     * is already due.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private Object manager() throws Exception {
        // Depends on the private field names "appOpenAdManager", "appOpenAd", "isShowingAd" and
        // "loadTime"; renaming any of them breaks these lookups.
        Field f = MyApplication.class.getDeclaredField("appOpenAdManager");
        f.setAccessible(true);
        return f.get(app);
    }

    private Field field(String name) throws Exception {
        Field f = manager().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private Object appOpen(String name) throws Exception {
        return field(name).get(manager());
    }
}
