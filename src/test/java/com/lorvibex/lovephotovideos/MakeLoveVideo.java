package com.lorvibex.lovephotovideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The run command (see the README), not a test: makes one video from the pictures given as
 * -Dmale and -Dfemale on background -Dbackground (1 to 3), and copies it to -Dout.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeLoveVideo {

	@Test
	public void run() throws Exception {
		CreateVideoActivity activity = AppDriver.start();
		AppDriver.addPhoto(activity, R.id.button_add_male, given("male"));
		AppDriver.addPhoto(activity, R.id.button_add_female, given("female"));
		AppDriver.chooseBackground(activity, Integer.parseInt(System.getProperty("background")) - 1);
		String video = AppDriver.createVideo(activity).getStringExtra("videoPath");

		File out = new File(System.getProperty("out")).getAbsoluteFile();
		Files.copy(new File(video).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.out.println("made " + video);
		System.out.println("copied to " + out);
	}

	private static File given(String name) {
		return new File(System.getProperty(name)).getAbsoluteFile();
	}
}
