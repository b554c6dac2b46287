/*
 * Robolectric tests for the start screen and the upload screen, run with native graphics so real
 * bitmaps can be encoded and decoded. Most tests call start() to launch the start screen and then
 * click() to tap a button and return the next activity the application was asked to open. The
 * static InterstitialAds.interstitialAd field is shared by every test and is cleared before each
 * one. The upload tests chain upload() and pick() to play out a whole photo pick, relaying results
 * between the upload screen and the picker stub by hand.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // The static field outlives a single test in the same JVM, so an ad left by an earlier
        // test could make the non-null check after start() pass on its own.
        InterstitialAds.interstitialAd = null;
    }

    private Activity start() {
        Activity a = Launcher.start(new Intent(app, Year_Frame_StartActivity.class));
        // Runs the work the screen posted to the main looper, and clearing afterwards means the
        // next recorded start can only come from a later click.
        ShadowLooper.idleMainLooper();
        shadowOf(app).clearNextStartedActivities();
        return a;
    }

    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The test passes only if an ad is present once the screen starts, the tap opens the expected
     * screen, and the field then holds a different non-null ad than before the tap.
     */
    private void assertOpensWithInterstitial(int id, Class<?> screen) {
        Activity a = start();
        InterstitialAd ready = InterstitialAds.interstitialAd;
        assertNotNull(ready);
        Intent next = click(a, id);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertNotNull(InterstitialAds.interstitialAd);
        assertNotSame(ready, InterstitialAds.interstitialAd);
    }

    @Test
    public void startButtonOpensUploadAndShowsInterstitial() {
        assertOpensWithInterstitial(R.id.button, Year_Frame_UploadActivity.class);
    }

    @Test
    public void galleryButtonOpensGalleryAndShowsInterstitial() {
        assertOpensWithInterstitial(R.id.button1, Year_GalleryActivity.class);
    }

    @Test
    public void moreAppsViewsDeveloperPage() {
        Intent view = click(start(), R.id.button2);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"), view.getData());
    }

    @Test
    public void moreAppsWithoutViewerDoesNotCrash() {
        Activity a = start();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so this passes only if the screen catches it and stays open.
        shadowOf(app).checkActivities(true);
        assertNull(click(a, R.id.button2));
        assertFalse(a.isFinishing());
    }

    @Test
    public void failedReviewRequestShowsNothingAfterFiveSeconds() {
        Activity a = start();
        // Robolectric has no Play Store, so the review request is expected to fail and log under
        // the PlayCore tag.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("Play Store app is either not installed")));
        // Idling six seconds also runs tasks posted up to that delay, so anything the screen
        // schedules at five seconds has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }

    private Dialog back(Activity a) {
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ExitDialog);
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void backAsksToExitNoStaysYesFinishes() {
        Activity a = start();
        Dialog d = back(a);
        // The exit dialog is expected to have a transparent window background.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) d.getWindow().getDecorView().getBackground()).getColor());
        d.findViewById(R.id.exit_no).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        d = back(a);
        d.findViewById(R.id.exit_yes).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    private Activity upload(boolean granted) {
        if (granted) shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The loop that follows throws away any for-result launches made while the upload screen
        // was created, so the next one read comes from the loadimage tap.
        Activity u = Launcher.start(click(start(), R.id.button));
        while (shadowOf(u).getNextStartedActivityForResult() != null) ;
        u.findViewById(R.id.loadimage).performClick();
        ShadowLooper.idleMainLooper();
        return u;
    }

    /** Drives the picker as the user would: Gallery, then the gallery answers with result/uri. */
    private Intent pick(Activity u, int galleryResult, Uri uri) {
        ShadowActivity.IntentForResult asked = shadowOf(u).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity picker = Launcher.start(asked.intent);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is Gallery in the picker's Camera/Gallery dialog, which appears because the
        // upload screen's intent does not ask for gallery or camera alone.
        shadowOf(choice).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A null uri means the gallery answers with no data Intent, as a cancel does.
        shadowOf(picker).receiveResult(gallery.intent, galleryResult, uri == null ? null : new Intent().setData(uri));
        assertTrue(picker.isFinishing());
        // Clearing here means the Intent returned below is only what the upload screen starts
        // after receiving the picker's result.
        shadowOf(app).clearNextStartedActivities();
        // Hands the picker's own result code and Intent back under the original request, as the
        // framework would when the picker finishes.
        shadowOf(u).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pickedPhotoOpensEditorScaledAndUploadFinishes() throws Exception {
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A size of 3000 by 1500 expected back as 2000 by 1000 is a uniform scale of 2/3:
            // round(3000 × 2/3) = 2000 and round(1500 × 2/3) = 1000.
            Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity u = upload(true);
        Intent editor = pick(u, Activity.RESULT_OK, Uri.fromFile(png));
        assertEquals(Year_Frame_EditActivity.class.getName(), editor.getComponent().getClassName());
        Bitmap picked = BitmapFactory.decodeFile(editor.getData().getPath());
        assertEquals(2000, picked.getWidth());
        assertEquals(1000, picked.getHeight());
        assertTrue(u.isFinishing());
    }

    @Test
    public void cancelledPickKeepsUploadScreen() {
        Activity u = upload(true);
        // On RESULT_CANCELED the picker returns no data, so the upload screen is expected to start
        // nothing.
        assertNull(pick(u, Activity.RESULT_CANCELED, null));
        assertFalse(u.isFinishing());
    }

    @Test
    public void withoutPermissionItIsRequestedAndNoPickerOpens() {
        Activity u = upload(false);
        ShadowActivity.PermissionsRequest asked = shadowOf(u).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.READ_MEDIA_IMAGES"}, asked.requestedPermissions);
        // Robolectric records the permission request as a for-result start with this action, and
        // no second for-result start may follow it, so the picker is never launched.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(u).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(u).getNextStartedActivityForResult());
    }

    @Test
    public void backOnUploadOpensStartAndFinishes() {
        // loadimage is never tapped here, so no picker or permission request takes part.
        Activity u = Launcher.start(click(start(), R.id.button));
        u.onBackPressed();
        assertEquals(Year_Frame_StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(u.isFinishing());
    }
}
