/*
 * Drives the launcher screen end to end under Robolectric, through AppDriver, with the machine's
 * ffmpeg linked into the cache folder. Each test starts the activity, adds photos through the real
 * pick and crop intents, and checks toasts, dialogs, stored frames or the video written. Two tests
 * replace the AsyncTask executor: one holds the frame work back and the other runs it inline.
 * Either way, the main looper decides when results reach the screen.
 */
package com.lorvibex.lovephotovideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void startsUnderTheApplicationAndAsksForBothPhotos() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		// AppDriver.start resolves the launcher from the manifest, so this also checks that the
		// manifest names ApplicationController as the application.
		assertTrue(activity.getApplication() instanceof ApplicationController);

		// With no photo added yet, the tap is expected to show the toast asking for both photos.
		activity.findViewById(R.id.button_create_video).performClick();
		assertEquals(activity.getString(R.string.msg_please_add_male_female_photo),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addsTheCutMalePhotoAndItsScaleFrames() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		AppDriver.addPhoto(activity, R.id.button_add_male,
				AppDriver.makePicture(folder.getRoot(), "male.png", Color.YELLOW));

		// The male preview should hold the heart cut. Corner (0,0) lies outside the heart and so
		// has zero alpha, while the centre keeps the picture's pure yellow.
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView_male))
				.getDrawable()).getBitmap();
		assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
		assertEquals(Color.YELLOW, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		// Adding a photo is also expected to write fourteen scale frames, Frame_0 to Frame_13,
		// under LovePhotoVideos/male in external storage.
		File frames = new File(Environment.getExternalStorageDirectory(), "LovePhotoVideos/male");
		for (int i = 0; i <= 13; i++) {
			assertTrue("Frame_" + i, new File(frames, "Frame_" + i + ".png").isFile());
		}
	}

	@Test
	public void aCanceledPickSaysThePhotoDidNotLoad() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		activity.findViewById(R.id.button_add_male).performClick();
		// The first activity started must be a pick. Answering it with RESULT_CANCELED and no data
		// intent should give the unable-to-load toast.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.unable_to_load_photo),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBackgroundDialogReopensOnThePagePickedLast() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		// Page 2 is the third and last of the three backgrounds. Reopening the dialog must restore
		// that page, not page 0.
		AppDriver.chooseBackground(activity, 2);

		activity.findViewById(R.id.button_change_background).performClick();
		ViewPager pager = (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void aPromotedAppTappedWhileTheVideoIsMadeOpensItsMarketPage() throws Exception {
		// The frame work is held back, so no step of the video runs past the dialog.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		CreateVideoActivity activity = AppDriver.start();
		AppDriver.addBothPhotos(activity, folder.getRoot());
		// The paused executor keeps the tap from getting past its first step, so the latest dialog
		// is the one shown while the video is made, and its promoted-app label can be tapped.
		activity.findViewById(R.id.button_create_video).performClick();

		ShadowDialog.getLatestDialog().findViewById(R.id.imageLabel2).performClick();
		// The label is expected to start a VIEW intent whose Uri names the promoted app and
		// carries a URL-encoded referrer.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.studio.moviemaker"
				+ "&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage"
				+ "%26utm_campaign%3Dcom.example.studio.lovephotovideos"), market.getData());
	}

	@Test
	public void createsTheLoveVideoOnTheChosenBackground() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		AppDriver.addBothPhotos(activity, folder.getRoot());
		AppDriver.chooseBackground(activity, 2);
		// createVideo idles the main looper for up to 300000 ms, five minutes, until the player
		// starts, because every clip is encoded by the real ffmpeg.
		Intent player = AppDriver.createVideo(activity);

		assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
		String video = player.getStringExtra("videoPath");
		// probe prints "w,h" and then the duration on its own line, so splitting on comma or
		// newline gives width, height and seconds, in that order.
		String[] probe = AppDriver.probe(video).split("[,\\n]");
		assertEquals("640", probe[0]);
		assertEquals(20, Double.parseDouble(probe[2]), 0.5);
		// A corner of a frame from the third clip shows the background: love003 is blue.
		File frame = new File(folder.getRoot(), "frame.png");
		// Putting -ss before -i seeks the input to twelve seconds, and -frames:v 1 writes just
		// that one frame as a PNG.
		AppDriver.run("ffmpeg", "-v", "error", "-ss", "12", "-i", video, "-frames:v", "1",
				frame.getPath());
		int pixel = BitmapFactory.decodeFile(frame.getPath()).getPixel(4, 4);
		// The bounds are loose ranges rather than one exact colour, because the frame has passed
		// through a lossy encoder.
		assertTrue(Integer.toHexString(pixel),
				Color.blue(pixel) > 150 && Color.red(pixel) < 60 && Color.green(pixel) < 130);
	}

	@Test
	public void createsTheVideoOverWhatAnUnfinishedRunLeftBehind() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		// An earlier run stopped after its first clip: its background folder and list stay.
		File root = new File(Environment.getExternalStorageDirectory(), "LovePhotoVideos");
		// The leftover list names the clip in ffmpeg concat syntax, file '<path>', as a list of a
		// started run would.
		File clip = new File(root, "TempVideos/1.mp4");
		clip.getParentFile().mkdirs();
		new File(root, "BGVideos").mkdirs();
		Files.copy(activity.getResources().openRawResource(R.raw.love001), clip.toPath());
		FileWriter list = new FileWriter(new File(root, "inputFilesPath.txt"));
		list.write("file '" + clip + "'");
		list.close();
		AppDriver.addBothPhotos(activity, folder.getRoot());

		String video = AppDriver.createVideo(activity).getStringExtra("videoPath");
		// The new video must still last twenty seconds, so the leftover clip and list must not end
		// up in it.
		assertEquals(20, Double.parseDouble(AppDriver.probe(video).split("[,\\n]")[2]), 0.5);
	}

	@Test
	public void aStepThatFailsOpensNoPlayerAndClosesTheProgress() throws Exception {
		// The inline executor runs each background step on the clicking thread, so a failing step
		// has already ended when the click returns.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		CreateVideoActivity activity = AppDriver.start();
		AppDriver.addBothPhotos(activity, folder.getRoot());
		File ffmpeg = new File(activity.getCacheDir(), "ffmpeg");

		// First there is no program to start, then one that exits with an error status.
		for (String program : new String[] { null, "/bin/false" }) {
			// createSymbolicLink fails on an existing file, so the old link is removed first; in
			// the null case it simply stays absent.
			ffmpeg.delete();
			if (program != null) {
				Files.createSymbolicLink(ffmpeg.toPath(), Paths.get(program));
			}
			shadowOf(activity).clearNextStartedActivities();
			activity.findViewById(R.id.button_create_video).performClick();
			// Idling runs whatever the failed step posted back to the main thread before the
			// checks look at the screen.
			shadowOf(Looper.getMainLooper()).idle();

			// Neither a missing program nor an error exit may start the player, and the latest
			// dialog must be dismissed.
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}
}
