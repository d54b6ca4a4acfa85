/*
 * Each test builds a command with FFmpegCommandUtil from solid-colour 300 by 200 pictures in a
 * temporary folder, runs it as a process and probes out.mp4. setUp links ffmpeg into the app's
 * cache folder first, so the command's program path resolves. The heart-beat and both-sides
 * commands take no picture paths for the sides and also need scale frames in external storage,
 * which writeFrames puts there.
 */
package com.lorvibex.lovephotovideos.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Environment;

import com.lorvibex.lovephotovideos.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs each command through the machine's ffmpeg, linked where the app looks for it, and checks
 * the size and length of the video that it writes.
 */
@RunWith(RobolectricTestRunner.class)
public class FFmpegCommandUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FFmpegCommandUtil util;
	private String background, picture1, picture2, picture3, out;

	@Before
	public void setUp() throws Exception {
		AppDriver.linkFFmpeg(RuntimeEnvironment.getApplication());
		util = new FFmpegCommandUtil(RuntimeEnvironment.getApplication());
		background = AppDriver.makePicture(folder.getRoot(), "bg.png", Color.GREEN).getPath();
		picture1 = AppDriver.makePicture(folder.getRoot(), "1.png", Color.RED).getPath();
		picture2 = AppDriver.makePicture(folder.getRoot(), "2.png", Color.YELLOW).getPath();
		picture3 = AppDriver.makePicture(folder.getRoot(), "3.png", Color.WHITE).getPath();
		out = new File(folder.getRoot(), "out.mp4").getPath();
	}

	/** Runs the command and gives "width,height,seconds" of the video written. */
	private String[] make(String[] command) throws Exception {
		AppDriver.run(command);
		// ffprobe prints "w,h" and the duration on separate lines, so the split gives width,
		// height and seconds at indexes 0, 1 and 2.
		return AppDriver.probe(out).split("[,\\n]");
	}

	private static void assertVideo(String width, String height, double seconds, String[] probe) {
		assertEquals(width + "x" + height, probe[0] + "x" + probe[1]);
		// Half a second of slack, since encoded lengths come out near but not exactly on whole
		// seconds.
		assertEquals(seconds, Double.parseDouble(probe[2]), 0.5);
	}

	@Test
	public void withAudioRoundsAnOddSizeUpAndEndsBeforeFifteenSeconds() throws Exception {
		String audio = new File(folder.getRoot(), "a.m4a").getPath();
		// The lavfi sine source with d=3 generates three seconds of tone as the audio input.
		AppDriver.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=3", audio);
		String[] probe = make(util.createIndividualVideoWithAudio(picture1, audio, 641, 360, out));
		// An odd width of 641 is expected to come out as 642, the next even size.
		assertEquals("642x360", probe[0] + "x" + probe[1]);
		// -shortest ends it with the audio, though the encoder's buffered frames run a little on.
		assertTrue(probe[2], Double.parseDouble(probe[2]) < 10);
	}

	@Test
	public void withOutAudioMakesAFiveSecondClip() throws Exception {
		assertVideo("640", "360", 5,
				make(util.createIndividualVideoWithOutAudio(picture1, 640, 360, out)));
	}

	@Test
	public void moveImageFromShowsTwoPicturesInTenSeconds() throws Exception {
		assertVideo("640", "360", 10, make(util.moveImageFrom(background, picture1, picture2, out)));
	}

	@Test
	public void moveImageFrom2GivesEachPictureFiveSeconds() throws Exception {
		ArrayList<String> pictures = new ArrayList<String>(Arrays.asList(picture1, picture2, picture3));
		assertVideo("640", "360", 15, make(util.moveImageFrom2(background, pictures, out)));
	}

	@Test
	public void moveImageFromRightToLeftHasItsOwnSize() throws Exception {
		ArrayList<String> pictures = new ArrayList<String>(Arrays.asList(picture1, picture2, picture3));
		// Unlike the other commands, this one writes 680 by 380, not 640 by 360.
		assertVideo("680", "380", 15, make(util.moveImageFromRightToLeft(background, pictures, out)));
	}

	/** Writes the male and female scale frames Frame_0 to Frame_<count - 1> to storage. */
	private static void writeFrames(int count) throws Exception {
		for (String folderName : new String[] { "male", "female" }) {
			File frames = new File(Environment.getExternalStorageDirectory(),
					"LovePhotoVideos/" + folderName);
			frames.mkdirs();
			for (int i = 0; i < count; i++) {
				// Adding i to Color.RED, 0xFFFF0000, changes only the blue byte, so each frame
				// differs: i=3 gives 0xFFFF0003.
				AppDriver.makePicture(frames, "Frame_" + i + ".png", Color.RED + i);
			}
		}
	}

	@Test
	public void heartBitAnimationReadsTheFramesFromStorage() throws Exception {
		// The command finds its frames in storage by name, so they must be written before it runs.
		writeFrames(4);
		assertVideo("640", "360", 5,
				make(util.moveImagesFromBothSidewithHeartBitAnimation(background, out)));
	}

	@Test
	public void bothSidesMakeAFiveSecondClipOnAStillBackground() throws Exception {
		writeFrames(1);
		// A single frame per side is written for the both-sides command.
		assertVideo("640", "360", 5, make(util.moveImagesFromBothSide(background, out)));
	}
}
