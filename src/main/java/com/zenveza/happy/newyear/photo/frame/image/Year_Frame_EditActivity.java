/*
 * Runs a photo-frame editor screen. It decodes the image named by the launching Intent's data URI
 * and shows it in a view the user can drag, pinch-scale and twist. Tiles lay a frame picture and a
 * separately movable sticker over that photo. The two touch listeners write into their own
 * matrices, imageMatrix and stickerMatrix, but share one set of gesture fields: touchMode,
 * savedMatrix, startPoint, startDistance, midPoint and the angles. Done, share and save all work
 * on a snapshot of the ral1 container taken through its drawing cache. Saving writes a PNG to
 * app-private storage, opens Year_SaveActivity with the file path, then asks InterstitialAds to
 * show an ad.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Year_Frame_EditActivity extends Activity implements View.OnClickListener {

	/**
	 * Static handle to the activity, reassigned to the newest instance on every onCreate.
	 */
	public static Year_Frame_EditActivity instance;
	/**
	 * File written by the latest saveBitmap call; each save assigns a new timestamped file here
	 * before compressing into it.
	 */
	File f;
	/**
	 * Set only by the done button: bit1 is a copied snapshot of ral1, and bit2 is the photo bitmap
	 * that selectedImage held just before the snapshot replaced it.
	 */
	Bitmap bit1, bit2;
	/**
	 * Container whose drawing cache is captured by captureFrame and by the done button, so
	 * whatever it draws is what gets shared, saved or merged.
	 */
	RelativeLayout ral1;

	/**
	 * setImagestickers shows the single movable sticker and setImageFrame the single frame
	 * picture. Both are overlays above selectedImage, the photo the user moves.
	 */
	ImageView selectedImage,
			change_back,
			image_1,
			image_2,
			image_3,
			image_4,
			image_5,
			setImagestickers,
			setImageFrame;
	/**
	 * The first nine sticker tiles, bound to ids s_1 to s_9 in setupViews.
	 */
	ImageView sm1, sm2, sm3, sm4, sm5, sm6, sm7, sm8, sm9;
	/**
	 * The remaining sticker tiles, bound in order to ids s_10 to s_38.
	 */
	ImageView stickerItem1, stickerItem2, stickerItem3, stickerItem4, stickerItem5, stickerItem6,
			stickerItem7, stickerItem8, stickerItem9, stickerItem10, stickerItem11, stickerItem12,
			stickerItem13, stickerItem14, stickerItem15, stickerItem16, stickerItem17, stickerItem18,
			stickerItem19, stickerItem20, stickerItem21, stickerItem22, stickerItem23, stickerItem24,
			stickerItem25, stickerItem26, stickerItem27, stickerItem28, stickerItem29;
	/**
	 * Frame tiles bound to ids h_1 to h_25; onClick maps each to the matching year_h picture.
	 */
	ImageView birthdayItem1, birthdayItem2, birthdayItem3, birthdayItem4, birthdayItem5,
			birthdayItem6, birthdayItem7, birthdayItem8, birthdayItem9, birthdayItem10,
			birthdayItem11, birthdayItem12, birthdayItem13, birthdayItem14, birthdayItem15,
			birthdayItem16, birthdayItem17, birthdayItem18, birthdayItem19, birthdayItem20,
			birthdayItem21, birthdayItem22, birthdayItem23, birthdayItem24, birthdayItem25;
	/**
	 * Frame tiles bound to ids f_1 to f_21; onClick maps each to the matching year_f picture.
	 */
	ImageView funItem1, funItem2, funItem3, funItem4, funItem5, funItem6, funItem7,
			funItem8, funItem9, funItem10, funItem11, funItem12, funItem13, funItem14,
			funItem15, funItem16, funItem17, funItem18, funItem19, funItem20, funItem21;
	/**
	 * Frame tiles bound to ids b_1 to b_15; onClick maps each to the matching year_b picture.
	 */
	ImageView beautyItem1, beautyItem2, beautyItem3, beautyItem4, beautyItem5,
			beautyItem6, beautyItem7, beautyItem8, beautyItem9, beautyItem10,
			beautyItem11, beautyItem12, beautyItem13, beautyItem14, beautyItem15;
	/**
	 * Frame tiles bound to ids l_1 to l_15; onClick maps each to the matching year_l picture.
	 */
	ImageView loveItem1, loveItem2, loveItem3, loveItem4, loveItem5,
			loveItem6, loveItem7, loveItem8, loveItem9, loveItem10,
			loveItem11, loveItem12, loveItem13, loveItem14, loveItem15;
	ImageView share, save, done;
	/**
	 * Bound in bindScrollViews: stickerHSL holds layout_birthday and stickerHSV holds layout_fun.
	 * The other three follow their names (beauty, love, stickers).
	 */
	HorizontalScrollView stickerHSL, stickerHSV, beautyScroll, loveScroll, stickersScroll;

	/**
	 * Category panels toggled by the image_1 to image_5 tabs: rl1 birthday, rl2 fun, rl3 beauty,
	 * rl4 love, rl5 stickers. onClick keeps exactly one of them visible.
	 */
	RelativeLayout rl1, rl2, rl3, rl4, rl5;

	LinearLayout gts_birthday;

	/**
	 * Receives the overlay bitmap in mergeBitmaps. The change_back button clears it back to no
	 * image.
	 */
	ImageView pickimage;

	/**
	 * Result of mergeBitmaps, assigned by the done button.
	 */
	Bitmap add;

	/**
	 * Incremented once per tap on Save, before the confirmation dialog is shown.
	 */
	int cout_save = 0;

	/**
	 * Called only after saveBitmap has written the file. It passes the same absolute path under
	 * both the "imageUri" and "path" extras, so Year_SaveActivity can read either key.
	 */
	private void saveFunction(File file) {
		String fileString = file.getAbsolutePath();
		Intent efs_img = new Intent(this, Year_SaveActivity.class);
		efs_img.putExtra("imageUri", fileString);
		efs_img.putExtra("path", fileString);
		startActivity(efs_img);
	}

	/**
	 * aktivasaun buton back
	 */
	@Override
	public void onBackPressed() {
		// Confirm before closing the editor
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// The dialog's No button has a null listener, so it only dismisses the dialog. Only Yes
		// calls finish, which means the back key alone never closes the editor.
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing Editor").setMessage("Are you sure you want to close Photo Frame?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

				// Finishing the activity drops the edited picture; nothing is saved on this path.
				Year_Frame_EditActivity.this.finish();

			}
		})
				.setNegativeButton("No", null).show();

	}

	/**
	 * buton permission validasansaum
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		// Returns true at once below API 23 or when context or permissions is null, because the
		// loop is skipped. Otherwise the loop returns false at the first permission not granted.
		// Example: with READ granted and WRITE denied, the loop stops on the second entry and
		// returns false; only when every entry is granted does it reach the final return true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
			for (String permission : permissions) {
				int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		// Reached when every permission passed the check, or when the guard above skipped the
		// loop.
		return true;
	}

	/**
	 * Setup order matters. The layout must be set before any findViewById, and the photo and
	 * overlay views are looked up before setupViews because that method attaches touch listeners
	 * to selectedImage and setImagestickers. The fit toggle is wired last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.year_frame_activity_edit);

		// Overwritten on each creation, so the static field always points to the most recent
		// editor.
		instance = this;

		/**
		 * Aktiva ads
		 */
		MobileAds.initialize(this, initializationStatus -> handleAdStatus(initializationStatus));
		// Starts loading the interstitial early, so one can be ready when the save dialog's Yes
		// handler asks InterstitialAds to show it.
		InterstitialAds.loadInterstitial(this);
        /**
         * Define imageview
         */
		setImagestickers = (ImageView) findViewById(R.id.setimagemstcks);
		// setimagemalitry holds the frame overlay and setimagemstcks the draggable sticker
		// overlay.
		setImageFrame = (ImageView) findViewById(R.id.setimagemalitry);
		selectedImage = (ImageView) findViewById(R.id.selected_image);
		pickimage = (ImageView) findViewById(R.id.pickImage);

        /**
         * Pilih kaer atu
         */
		Intent selectedImageIntent = getIntent();
		// Decodes only when the Intent carries a data URI. try-with-resources closes the stream
		// even if decoding throws, and an IOException is printed rather than rethrown.
		if (selectedImageIntent != null && selectedImageIntent.getData() != null) {
			try (InputStream in = getContentResolver().openInputStream(selectedImageIntent.getData())) {
				// BitmapFactory.decodeStream returns null, without throwing, when the bytes are
				// not a decodable image.
				selectedBitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Both factors are 1, so the copy has the source's exact size. Example: a 1080x1440 image
		// stays 1080x1440.
		Bitmap b2 = Bitmap.createScaledBitmap(selectedBitmap, selectedBitmap.getWidth() * 1, selectedBitmap.getHeight() * 1, true);
		// scaledBitmap keeps the untouched photo, so the change_back button can restore it after
		// done has replaced the view's content with a snapshot.
		scaledBitmap = b2;
		selectedImage.setImageBitmap(scaledBitmap);
		// setupViews binds the buttons and tiles; bindScrollViews then binds ral1 and the scroll
		// strips that onClick uses.
		setupViews();
		bindScrollViews();

		// The fit button toggles the photo between free transform and stretch-to-view.
		fitButton = (ImageView) findViewById(R.id.fit);
		// for fitting the image to the Screen
		selectedImage.setScaleType(ImageView.ScaleType.MATRIX);
		// fitToScreen starts true with MATRIX mode. The first tap switches to FIT_XY, which
		// stretches the bitmap to fill the view and ignores imageMatrix. The second tap restores
		// MATRIX, so the last drag, pinch and twist transform shows again.
		fitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fitToScreen) {
					selectedImage.setScaleType(ImageView.ScaleType.FIT_XY);
					fitToScreen = false;
				} else {
					selectedImage.setScaleType(ImageView.ScaleType.MATRIX);
					fitToScreen = true;
				}
			}
		});
	}

	/**
	 * Receives the MobileAds initialization result in onCreate's lambda; the status is not
	 * inspected.
	 */
	private static void handleAdStatus(InitializationStatus initializationStatus) {
		// Nothing to do once the ads SDK is initialized
	}

	/**
	 * Must run after setContentView. Sticker tiles map as sm1–sm9 to s_1–s_9 and
	 * stickerItem1–stickerItem29 to s_10–s_38. Every tile routes its click through this activity's
	 * onClick.
	 */
	private void setupViews() {
		// Every button and tile below registers this activity as its click listener, so all their
		// behavior lives in the onClick switch, keyed by view id.
		done = (ImageView) findViewById(R.id.done);
		done.setOnClickListener(this);
		save = (ImageView) findViewById(R.id.save);
		save.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(this);
		change_back = (ImageView) findViewById(R.id.change_back);
		change_back.setOnClickListener(this);

		image_1 = (ImageView) findViewById(R.id.image_1);
		image_1.setOnClickListener(this);
		image_2 = (ImageView) findViewById(R.id.image_2);
		image_2.setOnClickListener(this);
		image_3 = (ImageView) findViewById(R.id.image_3);
		image_3.setOnClickListener(this);
		image_4 = (ImageView) findViewById(R.id.image_4);
		image_4.setOnClickListener(this);
		image_5 = (ImageView) findViewById(R.id.image_5);
		image_5.setOnClickListener(this);

		// The five category panels that the image_1 to image_5 tabs switch between.
		rl1 = (RelativeLayout) findViewById(R.id.frames_birthday);
		rl2 = (RelativeLayout) findViewById(R.id.frames_fun);
		rl3 = (RelativeLayout) findViewById(R.id.frames_beauty);
		rl4 = (RelativeLayout) findViewById(R.id.frames_love);
		rl5 = (RelativeLayout) findViewById(R.id.stickers);

		sm1 = (ImageView) findViewById(R.id.s_1);
		sm1.setOnClickListener(this);
		sm2 = (ImageView) findViewById(R.id.s_2);
		sm2.setOnClickListener(this);
		sm3 = (ImageView) findViewById(R.id.s_3);
		sm3.setOnClickListener(this);
		sm4 = (ImageView) findViewById(R.id.s_4);
		sm4.setOnClickListener(this);
		sm5 = (ImageView) findViewById(R.id.s_5);
		sm5.setOnClickListener(this);
		sm6 = (ImageView) findViewById(R.id.s_6);
		sm6.setOnClickListener(this);
		sm7 = (ImageView) findViewById(R.id.s_7);
		sm7.setOnClickListener(this);
		sm8 = (ImageView) findViewById(R.id.s_8);
		sm8.setOnClickListener(this);
		sm9 = (ImageView) findViewById(R.id.s_9);
		sm9.setOnClickListener(this);

		stickerItem1 = (ImageView) findViewById(R.id.s_10);
		stickerItem1.setOnClickListener(this);
		stickerItem2 = (ImageView) findViewById(R.id.s_11);
		stickerItem2.setOnClickListener(this);
		stickerItem3 = (ImageView) findViewById(R.id.s_12);
		stickerItem3.setOnClickListener(this);
		stickerItem4 = (ImageView) findViewById(R.id.s_13);
		stickerItem4.setOnClickListener(this);
		stickerItem5 = (ImageView) findViewById(R.id.s_14);
		stickerItem5.setOnClickListener(this);
		stickerItem6 = (ImageView) findViewById(R.id.s_15);
		stickerItem6.setOnClickListener(this);
		stickerItem7 = (ImageView) findViewById(R.id.s_16);
		stickerItem7.setOnClickListener(this);
		stickerItem8 = (ImageView) findViewById(R.id.s_17);
		stickerItem8.setOnClickListener(this);
		stickerItem9 = (ImageView) findViewById(R.id.s_18);
		stickerItem9.setOnClickListener(this);
		stickerItem10 = (ImageView) findViewById(R.id.s_19);
		stickerItem10.setOnClickListener(this);
		stickerItem11 = (ImageView) findViewById(R.id.s_20);
		stickerItem11.setOnClickListener(this);
		stickerItem12 = (ImageView) findViewById(R.id.s_21);
		stickerItem12.setOnClickListener(this);
		stickerItem13 = (ImageView) findViewById(R.id.s_22);
		stickerItem13.setOnClickListener(this);
		stickerItem14 = (ImageView) findViewById(R.id.s_23);
		stickerItem14.setOnClickListener(this);
		stickerItem15 = (ImageView) findViewById(R.id.s_24);
		stickerItem15.setOnClickListener(this);
		stickerItem16 = (ImageView) findViewById(R.id.s_25);
		stickerItem16.setOnClickListener(this);
		stickerItem17 = (ImageView) findViewById(R.id.s_26);
		stickerItem17.setOnClickListener(this);
		stickerItem18 = (ImageView) findViewById(R.id.s_27);
		stickerItem18.setOnClickListener(this);
		stickerItem19 = (ImageView) findViewById(R.id.s_28);
		stickerItem19.setOnClickListener(this);
		stickerItem20 = (ImageView) findViewById(R.id.s_29);
		stickerItem20.setOnClickListener(this);
		stickerItem21 = (ImageView) findViewById(R.id.s_30);
		stickerItem21.setOnClickListener(this);
		stickerItem22 = (ImageView) findViewById(R.id.s_31);
		stickerItem22.setOnClickListener(this);
		stickerItem23 = (ImageView) findViewById(R.id.s_32);
		stickerItem23.setOnClickListener(this);
		stickerItem24 = (ImageView) findViewById(R.id.s_33);
		stickerItem24.setOnClickListener(this);
		stickerItem25 = (ImageView) findViewById(R.id.s_34);
		stickerItem25.setOnClickListener(this);
		stickerItem26 = (ImageView) findViewById(R.id.s_35);
		stickerItem26.setOnClickListener(this);
		stickerItem27 = (ImageView) findViewById(R.id.s_36);
		stickerItem27.setOnClickListener(this);
		stickerItem28 = (ImageView) findViewById(R.id.s_37);
		stickerItem28.setOnClickListener(this);
		stickerItem29 = (ImageView) findViewById(R.id.s_38);
		stickerItem29.setOnClickListener(this);

		birthdayItem1 = (ImageView) findViewById(R.id.h_1);
		birthdayItem1.setOnClickListener(this);
		birthdayItem2 = (ImageView) findViewById(R.id.h_2);
		birthdayItem2.setOnClickListener(this);
		birthdayItem3 = (ImageView) findViewById(R.id.h_3);
		birthdayItem3.setOnClickListener(this);
		birthdayItem4 = (ImageView) findViewById(R.id.h_4);
		birthdayItem4.setOnClickListener(this);
		birthdayItem5 = (ImageView) findViewById(R.id.h_5);
		birthdayItem5.setOnClickListener(this);
		birthdayItem6 = (ImageView) findViewById(R.id.h_6);
		birthdayItem6.setOnClickListener(this);
		birthdayItem7 = (ImageView) findViewById(R.id.h_7);
		birthdayItem7.setOnClickListener(this);
		birthdayItem8 = (ImageView) findViewById(R.id.h_8);
		birthdayItem8.setOnClickListener(this);
		birthdayItem9 = (ImageView) findViewById(R.id.h_9);
		birthdayItem9.setOnClickListener(this);
		birthdayItem10 = (ImageView) findViewById(R.id.h_10);
		birthdayItem10.setOnClickListener(this);
		birthdayItem11 = (ImageView) findViewById(R.id.h_11);
		birthdayItem11.setOnClickListener(this);
		birthdayItem12 = (ImageView) findViewById(R.id.h_12);
		birthdayItem12.setOnClickListener(this);
		birthdayItem13 = (ImageView) findViewById(R.id.h_13);
		birthdayItem13.setOnClickListener(this);
		birthdayItem14 = (ImageView) findViewById(R.id.h_14);
		birthdayItem14.setOnClickListener(this);
		birthdayItem15 = (ImageView) findViewById(R.id.h_15);
		birthdayItem15.setOnClickListener(this);
		birthdayItem16 = (ImageView) findViewById(R.id.h_16);
		birthdayItem16.setOnClickListener(this);
		birthdayItem17 = (ImageView) findViewById(R.id.h_17);
		birthdayItem17.setOnClickListener(this);
		birthdayItem18 = (ImageView) findViewById(R.id.h_18);
		birthdayItem18.setOnClickListener(this);
		birthdayItem19 = (ImageView) findViewById(R.id.h_19);
		birthdayItem19.setOnClickListener(this);
		birthdayItem20 = (ImageView) findViewById(R.id.h_20);
		birthdayItem20.setOnClickListener(this);
		birthdayItem21 = (ImageView) findViewById(R.id.h_21);
		birthdayItem21.setOnClickListener(this);
		birthdayItem22 = (ImageView) findViewById(R.id.h_22);
		birthdayItem22.setOnClickListener(this);
		birthdayItem23 = (ImageView) findViewById(R.id.h_23);
		birthdayItem23.setOnClickListener(this);
		birthdayItem24 = (ImageView) findViewById(R.id.h_24);
		birthdayItem24.setOnClickListener(this);
		birthdayItem25 = (ImageView) findViewById(R.id.h_25);
		birthdayItem25.setOnClickListener(this);

		funItem1 = (ImageView) findViewById(R.id.f_1);
		funItem1.setOnClickListener(this);
		funItem2 = (ImageView) findViewById(R.id.f_2);
		funItem2.setOnClickListener(this);
		funItem3 = (ImageView) findViewById(R.id.f_3);
		funItem3.setOnClickListener(this);
		funItem4 = (ImageView) findViewById(R.id.f_4);
		funItem4.setOnClickListener(this);
		funItem5 = (ImageView) findViewById(R.id.f_5);
		funItem5.setOnClickListener(this);
		funItem6 = (ImageView) findViewById(R.id.f_6);
		funItem6.setOnClickListener(this);
		funItem7 = (ImageView) findViewById(R.id.f_7);
		funItem7.setOnClickListener(this);
		funItem8 = (ImageView) findViewById(R.id.f_8);
		funItem8.setOnClickListener(this);
		funItem9 = (ImageView) findViewById(R.id.f_9);
		funItem9.setOnClickListener(this);
		funItem10 = (ImageView) findViewById(R.id.f_10);
		funItem10.setOnClickListener(this);
		funItem11 = (ImageView) findViewById(R.id.f_11);
		funItem11.setOnClickListener(this);
		funItem12 = (ImageView) findViewById(R.id.f_12);
		funItem12.setOnClickListener(this);
		funItem13 = (ImageView) findViewById(R.id.f_13);
		funItem13.setOnClickListener(this);
		funItem14 = (ImageView) findViewById(R.id.f_14);
		funItem14.setOnClickListener(this);
		funItem15 = (ImageView) findViewById(R.id.f_15);
		funItem15.setOnClickListener(this);
		funItem16 = (ImageView) findViewById(R.id.f_16);
		funItem16.setOnClickListener(this);
		funItem17 = (ImageView) findViewById(R.id.f_17);
		funItem17.setOnClickListener(this);
		funItem18 = (ImageView) findViewById(R.id.f_18);
		funItem18.setOnClickListener(this);
		funItem19 = (ImageView) findViewById(R.id.f_19);
		funItem19.setOnClickListener(this);
		funItem20 = (ImageView) findViewById(R.id.f_20);
		funItem20.setOnClickListener(this);
		funItem21 = (ImageView) findViewById(R.id.f_21);
		funItem21.setOnClickListener(this);

		beautyItem1 = (ImageView) findViewById(R.id.b_1);
		beautyItem1.setOnClickListener(this);
		beautyItem2 = (ImageView) findViewById(R.id.b_2);
		beautyItem2.setOnClickListener(this);
		beautyItem3 = (ImageView) findViewById(R.id.b_3);
		beautyItem3.setOnClickListener(this);
		beautyItem4 = (ImageView) findViewById(R.id.b_4);
		beautyItem4.setOnClickListener(this);
		beautyItem5 = (ImageView) findViewById(R.id.b_5);
		beautyItem5.setOnClickListener(this);
		beautyItem6 = (ImageView) findViewById(R.id.b_6);
		beautyItem6.setOnClickListener(this);
		beautyItem7 = (ImageView) findViewById(R.id.b_7);
		beautyItem7.setOnClickListener(this);
		beautyItem8 = (ImageView) findViewById(R.id.b_8);
		beautyItem8.setOnClickListener(this);
		beautyItem9 = (ImageView) findViewById(R.id.b_9);
		beautyItem9.setOnClickListener(this);
		beautyItem10 = (ImageView) findViewById(R.id.b_10);
		beautyItem10.setOnClickListener(this);
		beautyItem11 = (ImageView) findViewById(R.id.b_11);
		beautyItem11.setOnClickListener(this);
		beautyItem12 = (ImageView) findViewById(R.id.b_12);
		beautyItem12.setOnClickListener(this);
		beautyItem13 = (ImageView) findViewById(R.id.b_13);
		beautyItem13.setOnClickListener(this);
		beautyItem14 = (ImageView) findViewById(R.id.b_14);
		beautyItem14.setOnClickListener(this);
		beautyItem15 = (ImageView) findViewById(R.id.b_15);
		beautyItem15.setOnClickListener(this);

		loveItem1 = (ImageView) findViewById(R.id.l_1);
		loveItem1.setOnClickListener(this);
		loveItem2 = (ImageView) findViewById(R.id.l_2);
		loveItem2.setOnClickListener(this);
		loveItem3 = (ImageView) findViewById(R.id.l_3);
		loveItem3.setOnClickListener(this);
		loveItem4 = (ImageView) findViewById(R.id.l_4);
		loveItem4.setOnClickListener(this);
		loveItem5 = (ImageView) findViewById(R.id.l_5);
		loveItem5.setOnClickListener(this);
		loveItem6 = (ImageView) findViewById(R.id.l_6);
		loveItem6.setOnClickListener(this);
		loveItem7 = (ImageView) findViewById(R.id.l_7);
		loveItem7.setOnClickListener(this);
		loveItem8 = (ImageView) findViewById(R.id.l_8);
		loveItem8.setOnClickListener(this);
		loveItem9 = (ImageView) findViewById(R.id.l_9);
		loveItem9.setOnClickListener(this);
		loveItem10 = (ImageView) findViewById(R.id.l_10);
		loveItem10.setOnClickListener(this);
		loveItem11 = (ImageView) findViewById(R.id.l_11);
		loveItem11.setOnClickListener(this);
		loveItem12 = (ImageView) findViewById(R.id.l_12);
		loveItem12.setOnClickListener(this);
		loveItem13 = (ImageView) findViewById(R.id.l_13);
		loveItem13.setOnClickListener(this);
		loveItem14 = (ImageView) findViewById(R.id.l_14);
		loveItem14.setOnClickListener(this);
		loveItem15 = (ImageView) findViewById(R.id.l_15);
		loveItem15.setOnClickListener(this);

		// Drag, pinch and twist for the photo. touchMode 0 means idle, 1 means one-finger drag and
		// 2 means two-finger scale and rotate. Each gesture starts from a copy of the matrix in
		// savedMatrix, and every move is recomputed from that copy, so offsets never pile up
		// between events.
		selectedImage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent rawEvent) {

				// The listener is attached only to an ImageView, so this cast holds.
				ImageView im = (ImageView) view;

				// ACTION_MASK removes the pointer-index bits, so the second finger's down or up
				// event matches ACTION_POINTER_DOWN or ACTION_POINTER_UP whatever its index.
				switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {

				// up action
				case MotionEvent.ACTION_UP:
				// Lifting any finger ends the gesture. A finger left on the screen does nothing
				// until a new ACTION_DOWN, because touchMode is 0.
				case MotionEvent.ACTION_POINTER_UP:
					touchMode = 0;
					touchCoords = null;
					break;
				// down action
				case MotionEvent.ACTION_DOWN:
					// Snapshot of the current transform and the touch start, which every following
					// move is measured against.
					savedMatrix.set(imageMatrix);
					startPoint.set(rawEvent.getX(), rawEvent.getY());
					touchMode = 1;
					touchCoords = null;
					break;
				// move action
				case MotionEvent.ACTION_MOVE:
					// Drag branch. It resets to the snapshot and translates by the total offset
					// from the start point. Example: down at (100,200) and move to (130,180) gives
					// postTranslate(30,-20) applied to savedMatrix, however many moves came in
					// between.
					if (touchMode == 1) {
						imageMatrix.set(savedMatrix);
						float diffX = rawEvent.getX() - startPoint.x;
						float diffY = rawEvent.getY() - startPoint.y;
						imageMatrix.postTranslate(diffX, diffY);
					} else if (touchMode == 2) {
						// Pinch branch. Distances of 10 px or less are ignored, which keeps a
						// near-zero finger spacing from producing an extreme scale. Example:
						// startDistance 200 and newDist 300 give scale 1.5 about the midpoint
						// saved when the second finger went down.
						float newDist = spacing(rawEvent);
						if (newDist > 10f) {
							imageMatrix.set(savedMatrix);
							float scale = newDist / startDistance;
							imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						// Rotation is the change in the angle of the line between the first two
						// pointers since the second finger landed. Example: startAngle 30 and
						// currentAngle 45 rotate 15 degrees. When the scale branch ran on this
						// event, the matrix was just reset to the snapshot, so the rotation is
						// measured from the gesture's start.
						if (touchCoords != null && rawEvent.getPointerCount() == 2 || rawEvent.getPointerCount() == 3) {
							currentAngle = angle(rawEvent);
							float rotation = (currentAngle - startAngle);
							float valuesMatrix[] = new float[9];
							imageMatrix.getValues(valuesMatrix);
							// The pivot is the matrix translation plus half the view size times
							// the X scale taken from the matrix. Example: translation (50,80),
							// scale 2 and a 400x600 view give a pivot of (450,680).
							float px = valuesMatrix[Matrix.MTRANS_X];
							float py = valuesMatrix[Matrix.MTRANS_Y];
							float scale = valuesMatrix[Matrix.MSCALE_X];
							float scaledCenterX = scale * (im.getWidth() / 2);
							float scaledCenterY = scale * (im.getHeight() / 2);
							imageMatrix.postRotate(rotation, px + scaledCenterX, py + scaledCenterY);

						}
					}
					break;
				// for pointer down action
				case MotionEvent.ACTION_POINTER_DOWN:
					// Finger spacing when the second pointer lands. It becomes the divisor for
					// every later pinch scale, and only a spacing above 10 px switches to pinch
					// mode and records savedMatrix and the midpoint.
					startDistance = spacing(rawEvent);
					if (startDistance > 10f) {
						savedMatrix.set(imageMatrix);
						midpoint(midPoint, rawEvent);
						touchMode = 2;
					}

					// Records the first two pointers' coordinates in the order x0, x1, y0, y1. The
					// rotation check above needs this array to be non-null.
					touchCoords = new float[4];
					touchCoords[0] = rawEvent.getX(0);
					touchCoords[1] = rawEvent.getX(1);
					touchCoords[2] = rawEvent.getY(0);
					touchCoords[3] = rawEvent.getY(1);

					// Angle of the second-finger baseline, which each later move subtracts from
					// its own angle.
					startAngle = angle(rawEvent);
					break;
				}
				// pass matrix as imageview matrix
				im.setImageMatrix(imageMatrix);

				// After every event the view is drawn into a new RGB_565 bitmap the size of the
				// view. That format has no alpha channel, so transparent areas render opaque.
				touchBitmap = Bitmap.createBitmap(im.getWidth(), im.getHeight(), Bitmap.Config.RGB_565);
				Canvas c = new Canvas(touchBitmap);
				im.draw(c);

				return true;
			}

			// Average of the first two pointers. Example: (100,100) and (300,200) give (200,150).
			// It reads pointer index 1, so it runs only from ACTION_POINTER_DOWN, where a second
			// pointer exists.
			private void midpoint(PointF midPoint2, MotionEvent rawEvent) {
				float x = rawEvent.getX(0) + rawEvent.getX(1);
				float y = rawEvent.getY(0) + rawEvent.getY(1);
				midPoint2.set(x / 2, y / 2);
			}

			// Angle in degrees of the vector from pointer 1 to pointer 0, from atan2, in the range
			// -180 to 180. Example: pointer 0 at (0,0) and pointer 1 at (100,100) give
			// atan2(-100,-100), which is -135 degrees.
			private float angle(MotionEvent rawEvent) {
				double delta_x = (rawEvent.getX(0) - rawEvent.getX(1));
				double delta_y = (rawEvent.getY(0) - rawEvent.getY(1));
				double radians = Math.atan2(delta_y, delta_x);
				return (float) Math.toDegrees(radians);
			}

			// Euclidean distance between the first two pointers. Example: (0,0) and (30,40) give
			// 50.
			private float spacing(MotionEvent rawEvent) {
				float x = rawEvent.getX(0) - rawEvent.getX(1);
				float y = rawEvent.getY(0) - rawEvent.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}
		});

		/**
		 * sticker
		 */
		this.setImagestickers.setOnTouchListener(new View.OnTouchListener() {

			// Same gesture logic as the photo listener, but applied to stickerMatrix. The gesture
			// fields are the same activity fields the photo listener writes, not copies.
			@Override
			public boolean onTouch(View view, MotionEvent rawEvent) {

				// Attached only to setImagestickers, which is an ImageView.
				ImageView im = (ImageView) view;

				// Masked action, so secondary-pointer events match whatever their index.
				switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {

				// Ends a sticker gesture by resetting the shared mode and coordinates.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					touchMode = 0;
					touchCoords = null;
					break;

				case MotionEvent.ACTION_DOWN:
					// The sticker's current transform goes into the same savedMatrix the photo
					// listener uses as its reference.
					savedMatrix.set(stickerMatrix);
					startPoint.set(rawEvent.getX(), rawEvent.getY());
					touchMode = 1;
					touchCoords = null;
					break;

				case MotionEvent.ACTION_MOVE:
					// Drag the sticker by the total offset from its touch start, measured against
					// the snapshot.
					if (touchMode == 1) {
						stickerMatrix.set(savedMatrix);
						float diffX = rawEvent.getX() - startPoint.x;
						float diffY = rawEvent.getY() - startPoint.y;
						stickerMatrix.postTranslate(diffX, diffY);
					} else if (touchMode == 2) {
						// Scale the sticker by the ratio of the current finger spacing to
						// startDistance, about the saved midpoint, once the spacing exceeds 10 px.
						float newDist = spacing(rawEvent);
						if (newDist > 10f) {
							stickerMatrix.set(savedMatrix);
							float scale = newDist / startDistance;
							stickerMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						// Rotate the sticker by the change in baseline angle. The pivot is derived
						// from stickerMatrix's own translation and X scale.
						if (touchCoords != null && rawEvent.getPointerCount() == 2 || rawEvent.getPointerCount() == 3) {
							currentAngle = angle(rawEvent);
							float rotation = (currentAngle - startAngle);
							float valuesMatrix[] = new float[9];
							stickerMatrix.getValues(valuesMatrix);
							float px = valuesMatrix[Matrix.MTRANS_X];
							float py = valuesMatrix[Matrix.MTRANS_Y];
							float scale = valuesMatrix[Matrix.MSCALE_X];
							float scaledCenterX = scale * (im.getWidth() / 2);
							float scaledCenterY = scale * (im.getHeight() / 2);
							stickerMatrix.postRotate(rotation, px + scaledCenterX, py + scaledCenterY);

						}
					}
					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					// Starts a sticker pinch only when the fingers are more than 10 px apart,
					// saving the sticker matrix and midpoint first.
					startDistance = spacing(rawEvent);
					if (startDistance > 10f) {
						savedMatrix.set(stickerMatrix);
						midpoint(midPoint, rawEvent);
						touchMode = 2;
					}

					// First two pointers' coordinates, stored as x0, x1, y0, y1.
					touchCoords = new float[4];
					touchCoords[0] = rawEvent.getX(0);
					touchCoords[1] = rawEvent.getX(1);
					touchCoords[2] = rawEvent.getY(0);
					touchCoords[3] = rawEvent.getY(1);

					// Baseline angle for the sticker's rotation.
					startAngle = angle(rawEvent);
					break;
				}

				// Applies the transform, but only when the view's scale type is MATRIX.
				im.setImageMatrix(stickerMatrix);

				// Draws the sticker view into a new view-sized RGB_565 bitmap, replacing the one
				// the photo listener last stored.
				touchBitmap = Bitmap.createBitmap(im.getWidth(), im.getHeight(), Bitmap.Config.RGB_565);
				Canvas c = new Canvas(touchBitmap);
				im.draw(c);

				return true;
			}

			// Midpoint of the first two pointers, used as the sticker's scale pivot.
			private void midpoint(PointF midPoint2, MotionEvent rawEvent) {
				float x = rawEvent.getX(0) + rawEvent.getX(1);
				float y = rawEvent.getY(0) + rawEvent.getY(1);
				midPoint2.set(x / 2, y / 2);
			}

			// Baseline angle in degrees from atan2 of the pointer 0 minus pointer 1 differences.
			private float angle(MotionEvent rawEvent) {
				double delta_x = (rawEvent.getX(0) - rawEvent.getX(1));
				double delta_y = (rawEvent.getY(0) - rawEvent.getY(1));
				double radians = Math.atan2(delta_y, delta_x);
				return (float) Math.toDegrees(radians);
			}

			// Distance between the first two pointers.
			private float spacing(MotionEvent rawEvent) {

				float x = rawEvent.getX(0) - rawEvent.getX(1);
				float y = rawEvent.getY(0) - rawEvent.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}
		});

	}

	/**
	 * Must run before any onClick that shows a strip or reads ral1, since those fields stay null
	 * until this method assigns them. gts_birthday is only looked up here.
	 */
	private void bindScrollViews() {
		stickerHSL = (HorizontalScrollView) findViewById(R.id.layout_birthday);
		stickerHSV = (HorizontalScrollView) findViewById(R.id.layout_fun);
		beautyScroll = (HorizontalScrollView) findViewById(R.id.layout_beauty);
		loveScroll = (HorizontalScrollView) findViewById(R.id.layout_love);
		stickersScroll = (HorizontalScrollView) findViewById(R.id.layout_stickers);
		ral1 = (RelativeLayout) findViewById(R.id.ral1);
		gts_birthday = (LinearLayout) findViewById(R.id.gts_birthday);
	}

	/**
	 * The photo's transform, set by the photo's touch listener and used by mergeBitmaps. The
	 * sticker keeps its own in stickerMatrix.
	 */
	Matrix imageMatrix = new Matrix();
	/**
	 * Starts as the identity, so a newly shown sticker sits where the layout puts it until it is
	 * dragged.
	 */
	Matrix stickerMatrix = new Matrix();

	/**
	 * The output has the overlay's size and pixel config. The overlay is drawn first without any
	 * transform, then the photo is painted over it through imageMatrix, so the photo covers the
	 * overlay wherever they overlap. The overlay is also shown in pickimage as a side effect.
	 */
	private Bitmap mergeBitmaps(Bitmap overlayBitmap, Bitmap bitmap) {
		// Example: a 720x1000 overlay gives a 720x1000 result, and any photo pixels the matrix
		// moves outside that area are clipped.
		Bitmap rbitmap = Bitmap.createBitmap(overlayBitmap.getWidth(), overlayBitmap.getHeight(), overlayBitmap.getConfig());
		Canvas canvas = new Canvas(rbitmap);
		pickimage.setImageBitmap(overlayBitmap);
		canvas.drawBitmap(overlayBitmap, new Matrix(), null);
		canvas.drawBitmap(bitmap, imageMatrix, null);
		return rbitmap;
	}

	/**
	 * Writes into a folder under the app's private files directory, named after the app_name
	 * string, and creates it on first use.
	 */
	public void saveBitmap(Bitmap bitmap) {
        File myDirectory = new File(getFilesDir(), getString(R.string.app_name));
		if (!myDirectory.exists()) {
			// The mkdirs result is not checked. If the folder is missing, the FileOutputStream
			// below fails and the catch reports it.
			myDirectory.mkdirs();
		}
		// The save screen only opens once the whole picture is written.
		f = new File(myDirectory, "IMG_" + System.currentTimeMillis() + ".png");
		// Each save gets a new name from the current millisecond time. Example: a save at
		// 1700000000000 ms writes IMG_1700000000000.png.
		try (FileOutputStream fileo = new FileOutputStream(f)) {
			// compress reports a failed write by returning false rather than throwing.
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileo)) {
				// Turning a false result into an exception sends it to the same catch as a stream
				// failure, so saveFunction is not reached.
				throw new IOException("could not write " + f);
			}
			// try-with-resources closes the stream after this flush, whether or not the block
			// completes normally.
			fileo.flush();

		} catch (IOException e) {
			// On any write failure the user sees a toast and the method returns before the success
			// toast and before Year_SaveActivity is started.
			Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "saved successfully", Toast.LENGTH_SHORT).show();
		// Reached only after a complete write.
		saveFunction(f);
	}

	/**
	 * Turns on ral1's drawing cache and returns the cached bitmap. The bitmap belongs to the view;
	 * the done branch copies it with createBitmap before turning the cache off.
	 */
	public Bitmap captureFrame() {
		ral1.setDrawingCacheEnabled(true);
		return ral1.getDrawingCache();
	}

	/**
	 * onDestroy, onPause and onResume only call super; no editor state is saved or released here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Selasaum buton
	 */
	@Override
	public void onClick(View v) {

		// All buttons and tiles registered in setupViews reach this switch. Ids that match no case
		// fall through and do nothing.
		switch (v.getId()) {

		case R.id.share:

            // Shares the current ral1 snapshot. insertImage stores it in the device's MediaStore
            // and returns the new entry's URI as a string.
            Bitmap bitmap1 = captureFrame();
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap1, "Title" + System.currentTimeMillis(), null);
            // insertImage returns null when the write fails. The user is told and no chooser
            // opens.
            if (path == null) {
                Toast.makeText(this, "Image could not be shared", Toast.LENGTH_SHORT).show();
                break;
            }
            Uri screenshotUri = Uri.parse(path);
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            intent.setType("text/plain");
            intent.setType("image/*");
            // The text extra holds the app name, a recommendation line and the store address built
            // from getPackageName.
            String shareBody = "Happy New Year Photo" + ":Let me recommend you this application" + "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_SUBJECT, "Happy New Year Photo");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, "Happy New Year Photo"));
            break;

        case R.id.save:

            // Any permission in this list that is not granted triggers a request with code 1.
            // requestPermissions returns at once, and the confirmation dialog below is built in
            // the same pass.
            String permissions[] = {	Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_WALLPAPER,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CAMERA
            };
            if (!hasPermissions(Year_Frame_EditActivity.this, permissions)) {
                ActivityCompat.requestPermissions(Year_Frame_EditActivity.this, permissions, 1);
            }

            cout_save++;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Only the Yes button saves. No uses a null listener, so it just dismisses the dialog.
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Save").setMessage("Are you sure you want to save it?" + "\nSDCard/DCIM/" + "Happy New Year Photo Frame").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Saves first and then shows the interstitial that onCreate asked InterstitialAds to
                    // load.
                    saveBitmap(captureFrame());
                    InterstitialAds.showInterstitial(Year_Frame_EditActivity.this);
                }
            }).setNegativeButton("No", null).show();
            break;

        case R.id.done:

            // Done step. It copies ral1's drawing cache into bit1 so the copy survives when the
            // cache is turned off, and keeps the photo's current bitmap in bit2.
            ral1.getDrawingCache();
            ral1.setDrawingCacheEnabled(true);
            ral1.buildDrawingCache(true);
            bit1 = Bitmap.createBitmap(ral1.getDrawingCache());
            // The cast holds because selectedImage's content is always set through setImageBitmap,
            // which wraps the bitmap in a BitmapDrawable.
            bit2 = ((BitmapDrawable) selectedImage.getDrawable()).getBitmap();
            ral1.setDrawingCacheEnabled(false);
            // The view now shows the snapshot, stretched to the view with FIT_XY. The frame and
            // sticker overlays are hidden because they already appear in the snapshot.
            selectedImage.setImageBitmap(bit1);
            selectedImage.setScaleType(ImageView.ScaleType.FIT_XY);
            setImageFrame.setVisibility(View.INVISIBLE);
            setImagestickers.setVisibility(View.INVISIBLE);
            // Merges with the snapshot as overlay and the original photo drawn on top through
            // imageMatrix.
            add = mergeBitmaps(bit1, bit2);
            // A disabled view does not call its OnTouchListener, so the photo stops responding to
            // drag and pinch until change_back re-enables it.
            selectedImage.setEnabled(false);
            break;

        // Undoes done. It re-enables touch, clears pickimage, restores the original photo from
        // scaledBitmap and returns to MATRIX so imageMatrix applies again. The frame and sticker
        // overlays stay hidden until a tile is tapped again.
        case R.id.change_back:
            selectedImage.setEnabled(true);
            pickimage.setImageBitmap(null);
            selectedImage.setImageBitmap(scaledBitmap);
            selectedImage.setScaleType(ImageView.ScaleType.MATRIX);
            break;

        // Sticker tiles s_1 to s_38. Each sets the matching year_s picture on the single sticker
        // overlay, shows it, and keeps the sticker strip visible. The overlay keeps stickerMatrix,
        // so a new sticker appears where the last one was moved.
        case R.id.s_1:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s1);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_2:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s2);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_3:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s3);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_4:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s4);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_5:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s5);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_6:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s6);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_7:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s7);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_8:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s8);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_9:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s9);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        // From s_10 on, the ids belong to the stickerItem fields, but the mapping stays id number
        // to picture number: s_10 shows year_s10.
        case R.id.s_10:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s10);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_11:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s11);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_12:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s12);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_13:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s13);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_14:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s14);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_15:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s15);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_16:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s16);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_17:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s17);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_18:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s18);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_19:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s19);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_20:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s20);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_21:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s21);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_22:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s22);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_23:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s23);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_24:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s24);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_25:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s25);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_26:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s26);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_27:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s27);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_28:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s28);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_29:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s29);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_30:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s30);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_31:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s31);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_32:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s32);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_33:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s33);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_34:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s34);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_35:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s35);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_36:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s36);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_37:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s37);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.s_38:
            setImagestickers.setVisibility(View.VISIBLE);
            setImagestickers.setImageResource(R.mipmap.year_s38);
            stickersScroll.setVisibility(View.VISIBLE);
            break;

        // Birthday tiles h_1 to h_25. Each puts its year_h picture into the single frame overlay,
        // replacing any earlier frame from any category, and keeps the stickerHSL strip visible.
        case R.id.h_1:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h1);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_2:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h2);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_3:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h3);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_4:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h4);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_5:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h5);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_6:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h6);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_7:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h7);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_8:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h8);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_9:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h9);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_10:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h10);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_11:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h11);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_12:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h12);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_13:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h13);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_14:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h14);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_15:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h15);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_16:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h16);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_17:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h17);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_18:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h18);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_19:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h19);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_20:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h20);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_21:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h21);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_22:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h22);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_23:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h23);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_24:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h24);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        case R.id.h_25:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_h25);
            stickerHSL.setVisibility(View.VISIBLE);
            break;

        // Fun tiles f_1 to f_21. Each uses the same frame overlay with its year_f picture and
        // keeps the stickerHSV strip visible.
        case R.id.f_1:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f1);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_2:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f2);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_3:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f3);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_4:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f4);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_5:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f5);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_6:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f6);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_7:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f7);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_8:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f8);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_9:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f9);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_10:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f10);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_11:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f11);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_12:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f12);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_13:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f13);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_14:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f14);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_15:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f15);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_16:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f16);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_17:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f17);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_18:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f18);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_19:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f19);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_20:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f20);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        case R.id.f_21:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_f21);
            stickerHSV.setVisibility(View.VISIBLE);
            break;

        // Beauty tiles b_1 to b_15. Each puts its year_b picture into the frame overlay and keeps
        // beautyScroll visible.
        case R.id.b_1:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b1);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_2:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b2);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_3:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b3);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_4:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b4);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_5:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b5);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_6:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b6);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_7:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b7);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_8:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b8);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_9:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b9);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_10:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b10);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_11:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b11);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_12:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b12);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_13:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b13);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_14:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b14);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.b_15:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_b15);
            beautyScroll.setVisibility(View.VISIBLE);
            break;

        // Love tiles l_1 to l_15. Each puts its year_l picture into the frame overlay and keeps
        // loveScroll visible.
        case R.id.l_1:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l1);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_2:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l2);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_3:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l3);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_4:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l4);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_5:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l5);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_6:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l6);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_7:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l7);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_8:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l8);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_9:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l9);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_10:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l10);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_11:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l11);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_12:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l12);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_13:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l13);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_14:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l14);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        case R.id.l_15:
            setImageFrame.setVisibility(View.VISIBLE);
            setImageFrame.setImageResource(R.mipmap.year_l15);
            loveScroll.setVisibility(View.VISIBLE);
            break;

        // Category tabs. Each shows its own panel and hides the other four. Tabs one to four also
        // hide the sticker overlay; it comes back only through a sticker tile.
        case R.id.image_1:
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.INVISIBLE);
            rl3.setVisibility(View.INVISIBLE);
            rl4.setVisibility(View.INVISIBLE);
            rl5.setVisibility(View.INVISIBLE);
            setImagestickers.setVisibility(View.INVISIBLE);
            break;

        case R.id.image_2:
            rl1.setVisibility(View.INVISIBLE);
            rl2.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.INVISIBLE);
            rl4.setVisibility(View.INVISIBLE);
            rl5.setVisibility(View.INVISIBLE);
            setImagestickers.setVisibility(View.INVISIBLE);
            break;

        case R.id.image_3:
            rl1.setVisibility(View.INVISIBLE);
            rl2.setVisibility(View.INVISIBLE);
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.INVISIBLE);
            rl5.setVisibility(View.INVISIBLE);
            setImagestickers.setVisibility(View.INVISIBLE);
            break;

        case R.id.image_4:

            rl1.setVisibility(View.INVISIBLE);
            rl2.setVisibility(View.INVISIBLE);
            rl3.setVisibility(View.INVISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl5.setVisibility(View.INVISIBLE);
            setImagestickers.setVisibility(View.INVISIBLE);
            break;

        // The sticker tab shows the sticker panel but leaves the sticker overlay's visibility
        // unchanged.
        case R.id.image_5:

            rl1.setVisibility(View.INVISIBLE);
            rl2.setVisibility(View.INVISIBLE);
            rl3.setVisibility(View.INVISIBLE);
            rl4.setVisibility(View.INVISIBLE);
            rl5.setVisibility(View.VISIBLE);
            break;
        }
    }

	/**
	 * Where the current one-finger drag began, in the touched view's coordinates.
	 */
	private PointF startPoint = new PointF();

	/**
	 * Transform copied at the start of each gesture. Both listeners write to it and then reset
	 * their own matrix to it on every move.
	 */
	Matrix savedMatrix = new Matrix();

	/**
	 * Gesture state shared by both listeners: 0 idle, 1 one-finger drag, 2 two-finger pinch and
	 * rotate.
	 */
	int touchMode = 0;

	/**
	 * Finger spacing when the second finger landed; the pinch scale is newDist divided by this.
	 * Pinch mode is entered only when the spacing exceeds 10 px.
	 */
	float startDistance = 1f;

	/**
	 * Scale pivot recorded when a pinch starts.
	 */
	private PointF midPoint = new PointF();

	/**
	 * Null outside a two-finger gesture. Otherwise it holds the first two pointers as x0, x1, y0,
	 * y1 from when the second finger landed.
	 */
	float[] touchCoords = null;

	/**
	 * Baseline angle in degrees from the second finger's landing; each move rotates by
	 * currentAngle minus this.
	 */
	float startAngle = 0f;

	float currentAngle = 0f;
	/**
	 * Decoded from the Intent's data URI in onCreate and then copied into scaledBitmap.
	 */
	Bitmap selectedBitmap;
	/**
	 * Same-size copy of the photo, used both for first display and for restoring after done.
	 */
	Bitmap scaledBitmap;

	/**
	 * True while the photo uses MATRIX scaling; the fit button flips it together with the scale
	 * type.
	 */
	boolean fitToScreen = true;

	/**
	 * Snapshot of the last touched view, redrawn on every touch event by either listener.
	 */
	Bitmap touchBitmap;

	/**
	 * Bound to R.id.fit in onCreate, which attaches the toggle listener to it.
	 */
	ImageView fitButton;

}
