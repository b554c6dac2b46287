/*
 * Drives Year_Frame_EditActivity under Robolectric with synthetic touches and clicks, starting
 * from a solid-colour 200×150 PNG passed as the intent data. Gesture tests read each ImageView's
 * image matrix and compare it with a matrix built from the same finger positions. Frame and
 * sticker tiles are resolved by resource name, so every numbered tile is checked against its
 * mipmap. Save, share and back go through the editor's AlertDialogs by title and button. The ad
 * slot and the editor instance are static, so they are cleared after each test.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * A single flat colour, so one pixel read at the centre of the shown bitmap proves that the
     * picked file is the one being displayed.
     */
    private static final int PHOTO = Color.rgb(40, 160, 60);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder that the save flow writes into; the save tests list it to count the files
     * written.
     */
    private final File folder = new File(app.getFilesDir(), "Happy New Year Photo Frame");
    private Year_Frame_EditActivity editor;
    private ImageView photo, frame, sticker;

    @Before
    public void openEditor() throws Exception {
        // The PNG goes into the cache dir and is handed over as a file Uri, so the editor loads it
        // the way it would load a picked photo.
        File png = new File(app.getCacheDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picked.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor = (Year_Frame_EditActivity) Launcher.start(
                new Intent(app, Year_Frame_EditActivity.class).setData(Uri.fromFile(png)));
        // Runs work that the editor posts while loading the photo, so the views read next already
        // hold their images.
        ShadowLooper.idleMainLooper();
        photo = editor.findViewById(R.id.selected_image);
        frame = editor.findViewById(R.id.setimagemalitry);
        sticker = editor.findViewById(R.id.setimagemstcks);
    }

    @After
    public void reset() {
        // Both fields are static and outlive a test, so a value left behind would leak into the
        // next one.
        InterstitialAds.interstitialAd = null;
        Year_Frame_EditActivity.instance = null;
    }

    @Test
    public void pickedPhotoShowsAndFollowsDragPinchAndRotate() {
        Bitmap shown = bitmap(photo);
        assertEquals(200, shown.getWidth());
        assertEquals(PHOTO, shown.getPixel(100, 75));
        assertGestures(photo);
    }

    @Test
    public void stickerTakesTheSameGestures() {
        // The photo is moved first, yet assertGestures still expects the sticker to start from
        // identity, so the sticker must keep a matrix of its own.
        drag(photo);
        click(R.id.image_5);
        click(R.id.s_1);
        assertGestures(sticker);
    }

    @Test
    public void eachCategoryShowsExactlyItsOwnPanel() {
        int[] buttons = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5};
        int[] panels = {R.id.frames_birthday, R.id.frames_fun, R.id.frames_beauty, R.id.frames_love, R.id.stickers};
        // Walks the categories from the last to the first, so each click must also hide the panel
        // shown by the click before it; the message "i/j" names the failing pair.
        for (int i = 4; i >= 0; i--) {
            click(buttons[i]);
            for (int j = 0; j < 5; j++) {
                assertEquals(i + "/" + j, i == j, editor.findViewById(panels[j]).getVisibility() == View.VISIBLE);
            }
        }
        // A chosen sticker stays visible while its own category is reselected, and is hidden once
        // a frame category (image_4) is picked.
        click(R.id.s_1);
        click(R.id.image_5);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        click(R.id.image_4);
        assertEquals(View.INVISIBLE, sticker.getVisibility());
    }

    @Test
    public void eachFrameTileShowsItsOwnFrame() {
        // Tile counts per kind: 25 "h", 21 "f", 15 "b" and 15 "l" frames.
        assertTilesShow("h", 25, frame);
        assertTilesShow("f", 21, frame);
        assertTilesShow("b", 15, frame);
        assertTilesShow("l", 15, frame);
    }

    @Test
    public void eachStickerTileShowsItsOwnSticker() {
        assertTilesShow("s", 38, sticker);
    }

    @Test
    public void fitFlipsBetweenFitXyAndMatrix() {
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
        click(R.id.fit);
        assertEquals(ImageView.ScaleType.FIT_XY, photo.getScaleType());
        click(R.id.fit);
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
    }

    @Test
    public void doneFlattensAndFreezesAndChangeBackRestores() {
        // Kept so that change_back can be shown to restore this same Bitmap object, not a copy.
        Bitmap original = bitmap(photo);
        click(R.id.h_1);
        click(R.id.image_5);
        click(R.id.s_1);
        click(R.id.done);
        assertFramed(bitmap(photo));
        assertEquals(View.INVISIBLE, frame.getVisibility());
        assertEquals(View.INVISIBLE, sticker.getVisibility());
        assertFalse(photo.isEnabled());
        // A drag on the disabled photo must not move it; the identity matrix expected after
        // change_back confirms this.
        drag(photo);
        click(R.id.change_back);
        assertSame(original, bitmap(photo));
        assertTrue(photo.isEnabled());
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
        assertMatrix(new Matrix(), photo);
        drag(photo);
        assertMatrix(translate(), photo);
    }

    @Test
    public void saveAsksThenYesWritesTheFramedPictureAndOpensTheSaveScreen() throws Exception {
        Object loadedAd = InterstitialAds.interstitialAd;
        click(R.id.h_1);
        click(R.id.save);
        // Permissions have not been granted in this test, so save must ask for write access before
        // anything else.
        assertTrue(Arrays.asList(shadowOf(editor).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Drops activities queued earlier, so the next intent read comes only from answering the
        // dialog.
        shadowOf(app).clearNextStartedActivities();
        answer("Save", DialogInterface.BUTTON_POSITIVE);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved name is "IMG_" followed by digits and ".png".
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.png"));
        assertFramed(BitmapFactory.decodeFile(saved[0].getPath()));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Year_SaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), next.getStringExtra("imageUri"));
        assertEquals(saved[0].getAbsolutePath(), next.getStringExtra("path"));
        // After a save, the slot must hold a newly loaded ad, not the one that was there before.
        assertTrue(InterstitialAds.interstitialAd != null && InterstitialAds.interstitialAd != loadedAd);
    }

    @Test
    public void saveWithPermissionsAsksNothingAndNoWritesNothing() {
        Object loadedAd = InterstitialAds.interstitialAd;
        // With every permission the editor might ask for already granted, save must skip the
        // request and go straight to the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA);
        click(R.id.save);
        assertNull(shadowOf(editor).getLastRequestedPermission());
        answer("Save", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(folder.exists() && folder.list().length > 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(loadedAd, InterstitialAds.interstitialAd);
    }

    @Test
    public void shareInsertsTheFramedPictureAndStartsAChooser() throws Exception {
        click(R.id.h_1);
        click(R.id.share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://media", stream.getScheme() + "://" + stream.getAuthority());
        assertFramed(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(stream)));

        // Puts UnwritableMedia in place of the media provider, so the insert behind the second
        // share fails and the editor must show the toast and start nothing.
        Robolectric.setupContentProvider(SavedPhotosTest.UnwritableMedia.class, MediaStore.AUTHORITY);
        click(R.id.share);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Image could not be shared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksAndOnlyYesClosesTheEditor() {
        pressBack();
        answer("Closing Editor", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        pressBack();
        answer("Closing Editor", DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    /**
     * Worked numbers: the drag from (100,200) to (130,180) gives a translation of (30,−20). The
     * first pinch widens two fingers from 200 to 300 px apart, which scales by 1.5 about their
     * starting midpoint (200,100). The second pinch starts only 5 px apart and must leave the
     * matrix unchanged. The last gesture turns the second finger from (300,100) to (100,300), a
     * 90° turn with the distance still 200, so it rotates without scaling.
     */
    private void assertGestures(ImageView view) {
        drag(view);
        Matrix expected = translate();
        assertMatrix(expected, view);
        touch(view, ACTION_DOWN, 100, 100);
        touch(view, ACTION_POINTER_DOWN, 100, 100, 300, 100);
        touch(view, ACTION_MOVE, 100, 100, 400, 100);
        expected.postScale(1.5f, 1.5f, 200, 100);
        assertMatrix(expected, view);
        touch(view, ACTION_UP, 100, 100);
        touch(view, ACTION_DOWN, 100, 100);
        touch(view, ACTION_POINTER_DOWN, 100, 100, 105, 100);
        touch(view, ACTION_MOVE, 100, 100, 300, 100);
        assertMatrix(expected, view);
        touch(view, ACTION_POINTER_UP, 100, 100, 300, 100);
        touch(view, ACTION_DOWN, 100, 100);
        touch(view, ACTION_POINTER_DOWN, 100, 100, 300, 100);
        touch(view, ACTION_MOVE, 100, 100, 100, 300);
        float[] m = new float[9];
        expected.getValues(m);
        // The pivot is the view centre mapped through the current scale and translation (m[0],
        // m[2], m[5]). The angle −270° is the same turn as 90°. The width and height are halved in
        // integer division.
        expected.postRotate(-90 - 180, m[2] + m[0] * (view.getWidth() / 2), m[5] + m[0] * (view.getHeight() / 2));
        assertMatrix(expected, view);
    }

    /**
     * Tile ids are looked up by name ("h_1", "h_2", …) and each is expected to show mipmap
     * "year_h1", "year_h2", …. A missing id resolves to 0, findViewById returns null, and the
     * click throws.
     */
    private void assertTilesShow(String kind, int count, ImageView target) {
        for (int n = 1; n <= count; n++) {
            click(app.getResources().getIdentifier(kind + "_" + n, "id", app.getPackageName()));
            assertEquals(View.VISIBLE, target.getVisibility());
            assertEquals(kind + n, app.getResources().getIdentifier("year_" + kind + n, "mipmap", app.getPackageName()),
                    shadowOf(target.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * The flattened picture must match the size of the ral1 container. Its pixel (2,2) must match
     * frame year_h1's pixel (1,1) in each 8-bit channel within 8: shifts 0, 8, 16 and 24 pick
     * blue, green, red and alpha.
     */
    private void assertFramed(Bitmap picture) {
        View ral1 = editor.findViewById(R.id.ral1);
        assertEquals(ral1.getWidth(), picture.getWidth());
        assertEquals(ral1.getHeight(), picture.getHeight());
        int border = BitmapFactory.decodeResource(app.getResources(), R.mipmap.year_h1).getPixel(1, 1);
        int pixel = picture.getPixel(2, 2);
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(border >>> shift & 255, pixel >>> shift & 255, 8);
        }
    }

    /**
     * Checks the latest AlertDialog's title before clicking, so a different dialog makes the test
     * fail. The looper is then idled so that work posted by the click runs.
     */
    private void answer(String title, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void pressBack() {
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    /**
     * The matrix that drag() should produce: (130−100, 180−200) = (30, −20).
     */
    private static Matrix translate() {
        Matrix m = new Matrix();
        m.postTranslate(30, -20);
        return m;
    }

    private static void drag(View view) {
        touch(view, ACTION_DOWN, 100, 200);
        touch(view, ACTION_MOVE, 130, 180);
        touch(view, ACTION_UP, 130, 180);
    }

    /**
     * Takes x,y pairs, one pair per pointer, and gives the pointers ids 0 to n−1. Down time and
     * event time are both 0, and the precision values are 1.
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void assertMatrix(Matrix expected, ImageView view) {
        float[] want = new float[9], got = new float[9];
        expected.getValues(want);
        view.getImageMatrix().getValues(got);
        // The nine values must agree within 0.01, which absorbs float rounding from scaling and
        // rotating.
        assertArrayEquals(want, got, 0.01f);
    }

    private static Bitmap bitmap(ImageView view) {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
