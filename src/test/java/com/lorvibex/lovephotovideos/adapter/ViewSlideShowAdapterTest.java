/*
 * Checks the rows of ViewSlideShowAdapter for a list of video file names: the label of each row
 * and its thumbnail. Thumbnails come from the shadowed MediaMetadataRetriever, which serves frames
 * and failures registered per path. An inline executor plus an idled main looper lets loading
 * finish before the assertions.
 */
package com.lorvibex.lovephotovideos.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvibex.lovephotovideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ViewSlideShowAdapterTest {

	@Test
	public void aRowShowsTheMomentItsNameGivesOrTheEpochsStart() {
		ViewSlideShowAdapter adapter = new ViewSlideShowAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<String>(Arrays.asList("1400000000000.mp4", "holiday.mp4")));
		// Building the expected label with the same pattern and the default locale and zone makes
		// the check hold wherever the test runs.
		SimpleDateFormat format = new SimpleDateFormat("MMM dd hh:mm aaa");

		// A name whose stem is a number is read as milliseconds since the epoch, while a stem that
		// is not a number gives time 0.
		assertEquals(format.format(new Date(1400000000000L)), label(adapter, 0));
		assertEquals(format.format(new Date(0)), label(adapter, 1));
	}

	@Test
	public void aRowShowsTheFrameAt20sOfTheVideoThatCreateVideoSavedOrNoneForABrokenFile()
			throws Exception {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"StudioVideos/LovePhotoVideos");
		folder.mkdirs();
		File video = new File(folder, "1400000000000.mp4");
		video.createNewFile();
		Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.MAGENTA);
		// 20000000 is in microseconds, the retriever's time unit, so twenty seconds is the time
		// the adapter is expected to ask for.
		ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 20000000L, frame);
		// A partly written video: the retriever fails on it, as a device's does.
		File broken = new File(folder, "1400000000001.mp4");
		broken.createNewFile();
		ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken.getAbsolutePath()),
				new IllegalArgumentException("setDataSource failed"));
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		ViewSlideShowAdapter adapter = new ViewSlideShowAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<String>(Arrays.asList(video.getName(), broken.getName())));

		ImageView thumbnail = (ImageView) adapter.getView(0, null, null).findViewById(R.id.imageView1);
		ImageView none = (ImageView) adapter.getView(1, null, null).findViewById(R.id.imageView1);
		// Idling the main looper delivers the loaded thumbnails to the image views.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(frame.sameAs(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
		// For the broken file, the row keeps a drawable that holds no bitmap.
		assertNull(((BitmapDrawable) none.getDrawable()).getBitmap());
	}

	private static String label(ViewSlideShowAdapter adapter, int position) {
		return ((TextView) adapter.getView(position, null, null).findViewById(R.id.textView_filename))
				.getText().toString();
	}
}
