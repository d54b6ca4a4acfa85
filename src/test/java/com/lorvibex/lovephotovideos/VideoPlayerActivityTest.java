/*
 * Starts the player with a "videoPath" extra and reads back, through Robolectric's VideoView
 * shadow, the path it was given and that playback was started.
 */
package com.lorvibex.lovephotovideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

	@Test
	public void playsTheFileInVideoPath() {
		Intent intent = new Intent().putExtra("videoPath", "/storage/love.mp4");
		VideoPlayerActivity player = Robolectric
				.buildActivity(VideoPlayerActivity.class, intent).setup().get();

		// The activity makes the VideoView its whole content view, so it is the first child of the
		// android.R.id.content frame.
		VideoView view = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content))
				.getChildAt(0);
		ShadowVideoView shadow = shadowOf(view);
		assertEquals("/storage/love.mp4", shadow.getVideoPath());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
	}
}
