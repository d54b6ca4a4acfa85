/*
 * Opens the crop screen directly with the heart mask on and checks both outcomes. Save writes a
 * square heart cut to temp_img.jpg and returns RESULT_OK, while Discard or an undecodable file
 * gives RESULT_CANCELED, and the activity finishes in every case.
 */
package com.lorvibex.lovephotovideos.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.lorvibex.lovephotovideos.AppDriver;
import com.lorvibex.lovephotovideos.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CropImage open(String imagePath) {
		// CropImage only checks that "heartCrop" is non-null, so any value turns the heart mask
		// on.
		Intent intent = new Intent().putExtra("shape", 2).putExtra("heartCrop", "heartCrop")
				.putExtra("image-path", imagePath);
		return Robolectric.buildActivity(CropImage.class, intent).setup().get();
	}

	@Test
	public void saveWritesTheLargestCentredSquareCutToAHeart() throws Exception {
		CropImage crop = open(AppDriver.makePicture(folder.getRoot(), "p.png", Color.BLUE)
				.getPath());
		crop.findViewById(R.id.save).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		assertTrue(crop.isFinishing());
		Bitmap cut = BitmapFactory.decodeFile(
				new File(Environment.getExternalStorageDirectory(), "temp_img.jpg").getPath());
		// makePicture draws 300 by 200, so the largest centred square is 200 by 200, taken from x
		// 50 to x 250.
		assertEquals(200, cut.getWidth());
		assertEquals(200, cut.getHeight());
		// Pixel (2,2) lies outside the heart, which the PNG keeps transparent. The centre
		// (100,100) lies inside and keeps the blue.
		assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
		assertEquals(Color.BLUE, cut.getPixel(100, 100));
	}

	@Test
	public void cancelOrAPictureThatDoesNotDecodeGivesCanceled() throws Exception {
		CropImage crop = open(AppDriver.makePicture(folder.getRoot(), "p.png", Color.BLUE)
				.getPath());
		crop.findViewById(R.id.discard).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		assertTrue(crop.isFinishing());

		// An empty file makes decodeFile return null, so onCreate sets RESULT_CANCELED and
		// finishes before any button is wired.
		CropImage broken = open(folder.newFile("not-a-picture.png").getPath());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(broken).getResultCode());
		assertTrue(broken.isFinishing());
	}
}
