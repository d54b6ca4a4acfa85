package com.lorvibex.lovephotovideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lorvibex.lovephotovideos.crop.CropImage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the user and the gallery for the tests and for the run command: every step goes
 * through the app's own views and intents.
 */
public class AppDriver {

	/** Links the machine's ffmpeg where FFmpegCommandUtil looks for it. */
	public static void linkFFmpeg(Context context) throws IOException {
		File link = new File(context.getCacheDir(), "ffmpeg");
		link.delete();
		Files.createSymbolicLink(link.toPath(), Paths.get("/usr/bin/ffmpeg"));
	}

	/** Builds the launcher activity that the manifest names, with ffmpeg linked for it. */
	public static CreateVideoActivity start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		linkFFmpeg(context);
		Intent launch = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (CreateVideoActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Taps a photo control, picks the picture in the gallery, saves it on the crop screen. */
	public static void addPhoto(CreateVideoActivity activity, int controlId, File picture) {
		ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(controlId).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
		crop.findViewById(R.id.save).performClick();
		shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(),
				shadowOf(crop).getResultIntent());
	}

	/** Adds a yellow picture as the male photo and a white one as the female photo. */
	public static void addBothPhotos(CreateVideoActivity activity, File dir) throws IOException {
		addPhoto(activity, R.id.button_add_male, makePicture(dir, "male.png", Color.YELLOW));
		addPhoto(activity, R.id.button_add_female, makePicture(dir, "female.png", Color.WHITE));
	}

	/** Opens the background dialog, turns its pager to the page and taps Done. */
	public static void chooseBackground(CreateVideoActivity activity, int page) {
		activity.findViewById(R.id.button_change_background).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ViewPager) dialog.findViewById(R.id.pager)).setCurrentItem(page);
		dialog.findViewById(R.id.button_done).performClick();
	}

	/** Taps Create video and idles the main looper until the player is started. */
	public static Intent createVideo(CreateVideoActivity activity) throws InterruptedException {
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(R.id.button_create_video).performClick();
		long deadline = System.currentTimeMillis() + 300000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the player was not started");
	}

	/** Writes a picture of one colour, as a gallery's file. */
	public static File makePicture(File dir, String name, int colour) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Runs a command of the machine's ffmpeg package and gives what it printed. */
	public static String run(String... command) throws IOException, InterruptedException {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		StringBuilder out = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		for (String line; (line = reader.readLine()) != null;) {
			out.append(line).append('\n');
		}
		process.waitFor();
		return out.toString().trim();
	}

	/** Width, height and duration of a video's first stream, as "w,h,seconds". */
	public static String probe(String video) throws IOException, InterruptedException {
		return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
				"stream=width,height:format=duration", "-of", "csv=p=0:s=,", video);
	}
}
