/*
 * Tests the save screen, the gallery grid and the detail pager against PNGs written into the app's
 * files dir under "Happy New Year Photo Frame". Two ContentProvider subclasses are registered
 * under MediaStore.AUTHORITY, one to record deletes and one to make inserts fail. Sharing to named
 * apps is tested by registering activities with matching intent filters in Robolectric's package
 * manager. reset clears FileProvider's static cache, the editor instance and the recorded deletes,
 * since all of them outlive a test.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.ViewPager;
import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPhotosTest {
    /**
     * Same order as the package and app-name arrays in the share tests: WhatsApp, Facebook,
     * Instagram.
     */
    private static final int[] SHARES = {R.id.linearWhatsApp, R.id.linearFacebook, R.id.linearInsta};
    /**
     * The start of a recorded delete, "uri selection arg": a delete on the external files table
     * selected by "_data=?", followed by the path.
     */
    private static final String DELETE = "content://media/external/file _data=? ";
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File(app.getFilesDir(), "Happy New Year Photo Frame");

    /** MediaStore stand-in: records deletes, matches `rows` rows. */
    public static class MediaDeletes extends ContentProvider {
        /**
         * Static, so deletes issued through the resolver are visible to the test; reset empties
         * it.
         */
        static final List<String> deletes = new ArrayList<>();
        /**
         * The row count that delete returns, which decides whether removeFromMediaStore tries
         * again with the absolute path.
         */
        static int rows;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri u, String s, String[] a) {
            // Records only the first selection argument, which is the path in every delete checked
            // here.
            deletes.add(u + " " + s + " " + a[0]);
            return rows;
        }
    }

    /** MediaStore stand-in whose new rows can't be written, so insertImage returns null. */
    public static class UnwritableMedia extends MediaDeletes {
        @Override public Uri insert(Uri u, ContentValues v) { return u; }
        /**
         * Returns 0 so that no delete reports a removed row.
         */
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
    }

    @After
    public void reset() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache"); // holds an earlier test's dir
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Year_Frame_EditActivity.instance = null;
        MediaDeletes.deletes.clear();
        // Back to 0, so a later test's deletes report that no row matched unless it sets rows
        // itself.
        MediaDeletes.rows = 0;
    }

    /**
     * Writes a blank w×h PNG under the folder, creating parent folders, so "sub/IMG_2.png" also
     * creates "sub".
     */
    private File png(String name, int w, int h) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (OutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        return f;
    }

    /**
     * Three files, one of them in a subfolder, so the gallery must list nested files too; returns
     * their paths.
     */
    private Set<String> threeSaved() throws IOException {
        return new HashSet<>(Arrays.asList(png("IMG_1.png", 60, 40).getPath(),
                png("sub/IMG_2.png", 30, 50).getPath(), png("IMG_3.png", 20, 20).getPath()));
    }

    /**
     * Pops the next intent the app started, or null when there is none.
     */
    private Intent next() { return shadowOf(app).getNextStartedActivity(); }

    private Intent started(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Decodes through the content resolver, so it works for file and content Uris alike.
     */
    private Point size(Uri uri) throws IOException {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return new Point(b.getWidth(), b.getHeight());
        }
    }

    private Activity saveScreen(File saved) {
        return Launcher.start(new Intent(app, Year_SaveActivity.class)
                .putExtra("imageUri", saved.getAbsolutePath()).putExtra("path", saved.getAbsolutePath()));
    }

    private Activity gallery() { return Launcher.start(new Intent(app, Year_GalleryActivity.class)); }

    /**
     * Idles after the click so the work it posts, such as starting an activity or showing a toast,
     * has happened before the checks.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<?> listed(Activity gallery) {
        // Reads the adapter's items list directly, which is the gallery's list of paths.
        return ((PhotoGridAdapter) ((RecyclerView) gallery.findViewById(R.id.list)).getAdapter()).items;
    }

    private static void touch(View target, long t, int action, float x, float y) {
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * A down and an up 20 px inside the cell at pos, sent to the RecyclerView itself so its own
     * touch handling picks the cell.
     */
    private static void tap(RecyclerView list, int pos) {
        View cell = list.getChildAt(pos);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            touch(list, SystemClock.uptimeMillis(), action, cell.getX() + 20, cell.getY() + 20);
        }
    }

    /**
     * Writes the three files, taps cell pos in a fresh gallery, then starts the detail screen the
     * tap asked for.
     */
    private Year_DetailActivity detailAt(int pos) throws IOException {
        threeSaved();
        tap(gallery().findViewById(R.id.list), pos);
        return (Year_DetailActivity) Launcher.start(next());
    }

    /** Finger swipe to the next page; a frame drawn once it settles. */
    private void swipeLeft(Activity a) {
        ViewPager pager = a.findViewById(R.id.container);
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(pager, t, MotionEvent.ACTION_DOWN, w * 0.8f, y);
        // Five moves 10 ms apart, each 12% of the width further left, from 80% to 20%, then the up
        // at 60 ms: a fast left swipe across 60% of the pager.
        for (int i = 1; i <= 5; i++) touch(pager, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.8f - 0.12f * i), y);
        touch(pager, t + 60, MotionEvent.ACTION_UP, w * 0.2f, y);
        // One second of looper time lets the scroll animation finish and settle on the new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = a.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void saveScreenShowsImageAndHomeClosesItAndEditor() throws IOException {
        File saved = png("IMG_1.png", 300, 200);
        // The editor is started first, so pressing Home on the save screen can be seen to finish
        // it too.
        Activity editor = Launcher.start(new Intent(app, Year_Frame_EditActivity.class).setData(Uri.fromFile(saved)));
        Activity save = saveScreen(saved);
        Drawable shown = ((ImageView) save.findViewById(R.id.iv_Show_Image)).getDrawable();
        assertEquals(new Point(300, 200), new Point(shown.getIntrinsicWidth(), shown.getIntrinsicHeight()));
        click(save, R.id.imageHome);
        started(Year_Frame_StartActivity.class);
        assertTrue(save.isFinishing());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backKeyIsIgnoredAndBackButtonFinishes() throws IOException {
        Activity save = saveScreen(png("IMG_1.png", 30, 20));
        // The system back key must not close this screen; only the on-screen back button does, and
        // it starts nothing.
        save.onBackPressed();
        assertFalse(save.isFinishing());
        click(save, R.id.imageBack);
        assertTrue(save.isFinishing());
        assertNull(next());
    }

    @Test
    public void sharesSendFileProviderUriToInstalledAppsAndChooser() throws Exception {
        Activity save = saveScreen(png("IMG_1.png", 30, 20));
        click(save, R.id.linearShare);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri chosen = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zenveza.happy.newyear.photo.frame.image.provider", chosen.getAuthority());
        // A 30×20 image read back through the chooser's Uri shows that the FileProvider Uri
        // resolves to the saved file.
        assertEquals(new Point(30, 20), size(chosen));

        shadowOf(app).checkActivities(true);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < 3; i++) {
            ComponentName target = new ComponentName(apps[i], apps[i] + ".Share");
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addActivityIfNotPresent(target);
            pm.addIntentFilterForActivity(target, filter);
            click(save, SHARES[i]);
            Intent sent = next();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            // Each targeted send must grant read access to the same FileProvider Uri given to the
            // chooser.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals(chosen, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void sharesToastWhenTheAppIsNotInstalled() throws IOException {
        Activity save = saveScreen(png("IMG_1.png", 30, 20));
        // No activities are registered here, so none of the three apps resolves and each button
        // must toast instead of starting anything.
        shadowOf(app).checkActivities(true);
        String[] names = {"WhatsApp", "Facebook", "Instagram"};
        for (int i = 0; i < 3; i++) {
            click(save, SHARES[i]);
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
        assertNull(next());
    }

    @Test
    public void galleryGridListsEveryFileAndTapOpensDetail() throws Exception {
        Set<String> saved = threeSaved();
        Activity gallery = gallery();
        RecyclerView list = gallery.findViewById(R.id.list);
        // The grid has three columns, and its items equal the written paths, including the one in
        // the subfolder.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(saved, new HashSet<>(listed(gallery)));
        // Thumbnails arrive asynchronously, so this polls up to 200 times, 20 ms apart (4 s),
        // sleeping the test thread and idling the main looper until the third cell has a drawable.
        for (int i = 0; i < 200 && ((ImageView) list.getChildAt(2)).getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 3; i++) assertNotNull(((ImageView) list.getChildAt(i)).getDrawable());
        tap(list, 1);
        Intent detail = started(Year_DetailActivity.class);
        // The detail intent carries the full path list as "data" and the tapped index as "pos",
        // and the gallery closes.
        assertEquals(listed(gallery), detail.getStringArrayListExtra("data"));
        assertEquals(1, detail.getIntExtra("pos", -1));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void missingOrEmptyFolderGivesAnEmptyGrid() {
        assertTrue(listed(gallery()).isEmpty());
        // mkdirs returning true proves the folder was absent for the first check, so both the
        // missing and the empty case are covered.
        assertTrue(dir.mkdirs());
        assertTrue(listed(gallery()).isEmpty());
    }

    @Test
    public void anyKeyInTheGalleryOpensTheStartScreen() {
        Activity gallery = gallery();
        gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(Year_Frame_StartActivity.class);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void detailPagesFromTappedPhotoAndBackOpensGallery() throws IOException {
        Year_DetailActivity detail = detailAt(1);
        ViewPager pager = detail.findViewById(R.id.container);
        assertEquals(1, pager.getCurrentItem());
        // Opened at index 1 of three, the pager holds all three pages.
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < 3; i++) {
            View page = pager.getChildAt(i);
            // The centre page is the one whose left edge equals the pager's scroll. The side pages
            // sit a full page away, which DetailPageTransformer draws at 0.85 scale and 0.5 alpha.
            boolean centre = page.getLeft() == pager.getScrollX();
            assertEquals(centre ? 1f : 0.85f, page.getScaleX(), 0.001f);
            assertEquals(centre ? 1f : 0.5f, page.getAlpha(), 0.001f);
        }
        swipeLeft(detail);
        assertEquals(2, pager.getCurrentItem());
        // After the swipe the title shows the path of the current page.
        assertEquals(detail.imagePaths.get(2), detail.getTitle().toString());
        click(detail, R.id.back);
        started(Year_GalleryActivity.class);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailShareInsertsTheCurrentPageInMediaStore() throws IOException {
        Year_DetailActivity detail = detailAt(0);
        swipeLeft(detail);
        click(detail, R.id.share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(MediaStore.AUTHORITY, stream.getAuthority());
        File shown = new File((String) detail.imagePaths.get(1));
        // The shared image has the size of page 1's file, proving the current page was inserted,
        // not the tapped one.
        assertEquals(size(Uri.fromFile(shown)), size(stream));

        Robolectric.setupContentProvider(UnwritableMedia.class, MediaStore.AUTHORITY);
        // Once with inserts failing and once with the file deleted, share must fail. Exactly two
        // toasts show that the first, successful share toasted nothing.
        click(detail, R.id.share);
        assertTrue(shown.delete());
        click(detail, R.id.share);
        assertNull(next());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Image could not be shared", ShadowToast.getTextOfLatestToast());
    }

    private AlertDialog askDelete(Year_DetailActivity detail) {
        // Registers MediaDeletes, so the deletes issued by confirming are recorded and report rows
        // matched.
        Robolectric.setupContentProvider(MediaDeletes.class, MediaStore.AUTHORITY);
        click(detail, R.id.delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void deleteYesRemovesFileAndRowAndOpensGallery() throws IOException {
        Year_DetailActivity detail = detailAt(0);
        swipeLeft(detail);
        // Captured before deleting, because the detail screen finishes afterwards.
        String path = (String) detail.imagePaths.get(1);
        askDelete(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(path).exists());
        // rows is 0 here, yet exactly one delete is recorded, made with the file's canonical path.
        assertEquals(Collections.singletonList(DELETE + new File(path).getCanonicalPath()), MediaDeletes.deletes);
        assertTrue(detail.isFinishing());
        Activity gallery = Launcher.start(started(Year_GalleryActivity.class));
        // A new gallery lists the two remaining files and not the deleted path.
        assertEquals(2, listed(gallery).size());
        assertFalse(listed(gallery).contains(path));
    }

    @Test
    public void deleteNoKeepsThePhoto() throws IOException {
        Year_DetailActivity detail = detailAt(1);
        AlertDialog dialog = askDelete(detail);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(new File((String) detail.imagePaths.get(1)).exists());
        assertTrue(MediaDeletes.deletes.isEmpty());
        assertNull(next());
    }

    @Test
    public void mediaStoreRowIsDeletedByCanonicalThenByAbsolutePath() throws IOException {
        Robolectric.setupContentProvider(MediaDeletes.class, MediaStore.AUTHORITY);
        // The "sub/.." segment makes the canonical path differ from the absolute path, so the two
        // kinds of delete can be told apart.
        File file = new File(dir, "sub/../IMG_1.png");
        String canonical = DELETE + file.getCanonicalPath();
        // With one row matched, only the canonical-path delete is issued.
        MediaDeletes.rows = 1;
        Year_DetailActivity.removeFromMediaStore(app.getContentResolver(), file);
        assertEquals(Collections.singletonList(canonical), MediaDeletes.deletes);
        MediaDeletes.rows = 0;
        Year_DetailActivity.removeFromMediaStore(app.getContentResolver(), file);
        // With no row matched, the second call deletes by canonical path and then falls back to
        // the absolute path, so the list grows by two.
        assertEquals(Arrays.asList(canonical, canonical, DELETE + file.getAbsolutePath()), MediaDeletes.deletes);
    }
}
