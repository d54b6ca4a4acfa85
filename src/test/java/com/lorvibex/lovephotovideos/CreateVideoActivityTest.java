package com.lorvibex.lovephotovideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void startsUnderTheApplicationAndAsksForBothPhotos() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		assertTrue(activity.getApplication() instanceof ApplicationController);

		activity.findViewById(R.id.button_create_video).performClick();
		assertEquals(activity.getString(R.string.msg_please_add_male_female_photo),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addsTheCutMalePhotoAndItsScaleFrames() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		AppDriver.addPhoto(activity, R.id.button_add_male,
				AppDriver.makePicture(folder.getRoot(), "male.png", Color.YELLOW));

		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView_male))
				.getDrawable()).getBitmap();
		assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
		assertEquals(Color.YELLOW, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		File frames = new File(Environment.getExternalStorageDirectory(), "LovePhotoVideos/male");
		for (int i = 0; i <= 13; i++) {
			assertTrue("Frame_" + i, new File(frames, "Frame_" + i + ".png").isFile());
		}
	}

	@Test
	public void aCanceledPickSaysThePhotoDidNotLoad() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		activity.findViewById(R.id.button_add_male).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.unable_to_load_photo),
				ShadowToast.getTextOfLatestToast());
	}
}
