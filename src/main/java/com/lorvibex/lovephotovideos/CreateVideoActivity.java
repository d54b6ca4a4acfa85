/*
 * Builds a short video from two cropped photos, one for each of the male and female slots. Each
 * photo is picked from the gallery, cropped in CropImage, shown, and saved to external storage
 * along with fourteen zoom frames. Once both photos are in, a background task draws twenty orbit
 * frames for each photo-in-the-middle mode, and the processing dialog opens.
 * generateSlideShowVideo then runs a chain of six steps driven by mCounter, with this activity set
 * as FFmpegAsyncTask's listener so that onFFmpegCompleted can advance it. Steps one to four render
 * clips and list them in a text file, step five joins them into the final video, and step six
 * deletes the frame folders and opens VideoPlayerActivity.
 */
package com.lorvibex.lovephotovideos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.dexati.adclient.AdMobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorvibex.lovephotovideos.adapter.AdapterPager;
import com.lorvibex.lovephotovideos.beans.AppConstant;
import com.lorvibex.lovephotovideos.crop.CropImage;
import com.lorvibex.lovephotovideos.crop.IOUtilities;
import com.lorvibex.lovephotovideos.ffmpeg.FFmpegAsyncTask;
import com.lorvibex.lovephotovideos.ffmpeg.FFmpegCommandUtil;
import com.lorvibex.lovephotovideos.ffmpeg.FileUtils;
import com.lorvibex.lovephotovideos.utils.BitmapUtil;
import com.viewpagerindicator.PageIndicator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class CreateVideoActivity extends Activity implements
		FFmpegAsyncTask.OnFFmpegCompleteListener {

	/**
	 * Gallery-pick codes (101, 102) and crop codes (103, 104); onActivityResult routes on all
	 * four, and the crop codes also choose the male or female file names and folders when saving.
	 */
	private final int REQUEST_CODE_ADD_MALE_PHOTO = 101;
	private final int REQUEST_CODE_ADD_FEMALE_PHOTO = 102;
	private final int REQUEST_CODE_CROP_MALE_PHOTO = 103;
	private final int REQUEST_CODE_CROP_FEMALE_PHOTO = 104;

	private ImageView mImageViewMale;
	private ImageView mImageViewFemale;
	private Point point;
	/**
	 * Raw resource that step 1 copies to bg.mp4; only the background chooser's Done button changes
	 * it.
	 */
	private int mBackgroundVideoId = R.raw.love001;
	private Bitmap mBitmapOriginal;
	private Bitmap mBitmapScaled;
	/**
	 * Page last confirmed in the background chooser, so reopening the chooser starts there.
	 */
	private int mPagerIndex = 0;

	/**
	 * Current step of the video chain, from 1 to 6; onFFmpegCompleted raises it after each command
	 * and onError resets it to 1.
	 */
	private int mCounter = 1;
	private Dialog dialog;
	private String bgVideoPath, outputVideoPath;
	private FFmpegAsyncTask ffmpegAsyncTask;
	private boolean isMalePhotoAdded, isFemalePhotoAdded;

	/**
	 * Mode values for calculateFramesForRotation and saveRotationFrames that name which photo sits
	 * in the middle; they are distinct from the four request codes.
	 */
	private int MALE_CENTER = 105;
	private int FEMALE_CENTER = 106;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_animation);

		// Find screen size
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Screen size in pixels: getBitmapFromPath checks decoded sizes against it, and
		// calculateFrames sizes the zoom frames from its width.
		point = getDisplaySize(display);

		// VideoCreationProcessDialog later fills this field as the processing dialog.
		dialog = new Dialog(this);

		mImageViewMale = (ImageView) findViewById(R.id.imageView_male);
		mImageViewFemale = (ImageView) findViewById(R.id.imageView_female);

		// Get the shared tracker and set screen name
		Tracker t = ((ApplicationController) getApplication()).getTracker();
		t.setScreenName("CreateVideoActivity");

		// Tell the Tracker to log an AppView...
		t.send(new HitBuilders.AppViewBuilder().build());
		// An ad is shown on entry only when the ad manager reports one ready.
		if (AdMobManager.isReady(getApplication()))
			AdMobManager.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back with a ready ad shows the ad, closes the activity and consumes the key; any other
		// key, or back with no ad ready, gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& AdMobManager.isReady(getApplication())) {
			AdMobManager.show();
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/** Will open gallery to choose male photo to create video **/
	public void onAddMalePhotoClicked(View v) {
		openGallery(REQUEST_CODE_ADD_MALE_PHOTO);
	}

	/** Will open gallery to choose female photo to create video **/
	public void onAddFemalePhotoClicked(View v) {
		openGallery(REQUEST_CODE_ADD_FEMALE_PHOTO);
	}

	private void openGallery(int requestId) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, requestId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each photo takes two rounds: a gallery pick (101 or 102) launches the crop with the
		// matching crop code (103 or 104), and a successful crop loads the result. A cancel of any
		// request shows the unable-to-load toast; other results are ignored.
		if (requestCode == REQUEST_CODE_ADD_MALE_PHOTO && resultCode == RESULT_OK
				&& data != null) {
			Uri uri = data.getData();
			String imagePath = BitmapUtil.getRealPathFromURI(this, uri);
			startCropImageActivity(imagePath, REQUEST_CODE_CROP_MALE_PHOTO);
		} else if (requestCode == REQUEST_CODE_ADD_FEMALE_PHOTO
				&& resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			String imagePath = BitmapUtil.getRealPathFromURI(this, uri);
			startCropImageActivity(imagePath, REQUEST_CODE_CROP_FEMALE_PHOTO);
		} else if (requestCode == REQUEST_CODE_CROP_MALE_PHOTO
				&& resultCode == RESULT_OK) {
			saveCroppedImage(REQUEST_CODE_CROP_MALE_PHOTO);
		} else if (requestCode == REQUEST_CODE_CROP_FEMALE_PHOTO
				&& resultCode == RESULT_OK) {
			saveCroppedImage(REQUEST_CODE_CROP_FEMALE_PHOTO);
		} else if (resultCode == RESULT_CANCELED) {
			Toast.makeText(this,
					getString(R.string.unable_to_load_photo), Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void startCropImageActivity(String imagePath, int requestId) {
		Intent myintent = new Intent();
		// The crop screen reports back under requestId, which tells onActivityResult whether the
		// male or female slot receives the result.
		myintent.putExtra("shape", 2);
		myintent.putExtra("heartCrop", "heartCrop");
		myintent.putExtra("image-path", imagePath);
		myintent.setClass(this, CropImage.class);
		startActivityForResult(myintent, requestId);
	}

	public void onCreateVideo(View v) throws IOException {
		// Both flags are set only after a cropped photo has loaded, so a failed or cancelled crop
		// keeps this button on the hint toast.
		if (isAllPhotoAdded()) {
			new GenerateRotationFrameAsync().execute();
			
		} else {
			Toast.makeText(this, getString(R.string.msg_please_add_male_female_photo),
					Toast.LENGTH_LONG).show();
		}
	}

	private void generateSlideShowVideo() throws IOException {
		String commandStrings[] = null;
		FFmpegCommandUtil fFmpegCommand = new FFmpegCommandUtil(this);
		// Runs before the switch so step 1 copies the current background and sets bgVideoPath,
		// which steps 1 to 4 pass to their clip commands.
		saveBGVideos();
		switch (mCounter) {
		case 1:

			// Clips are concatenated in the order of these saveVideoFilePath calls, so case order
			// is playback order.
			// A list left by an earlier, unfinished run is dropped, so only this run's clips are
			// joined.
			new File(Environment.getExternalStorageDirectory(),
					"LovePhotoVideos/inputFilesPath.txt").delete();
			outputVideoPath = createIndividualVideoFilePath();
			commandStrings = fFmpegCommand.moveImagesFromBothSide(bgVideoPath,
					outputVideoPath);
			saveVideoFilePath(outputVideoPath);
			break;
		case 2:
			outputVideoPath = createIndividualVideoFilePath();
			commandStrings = fFmpegCommand.animateDoubleFrameOnCenterOfScreen(
					bgVideoPath, outputVideoPath);
			saveVideoFilePath(outputVideoPath);
			break;
		case 3:
			outputVideoPath = createIndividualVideoFilePath();
			commandStrings = fFmpegCommand
					.animateSingleFrameOnCenterOfScreenMale(bgVideoPath,
							outputVideoPath);
			saveVideoFilePath(outputVideoPath);
			break;
		case 4:
			outputVideoPath = createIndividualVideoFilePath();
			commandStrings = fFmpegCommand
					.animateSingleFrameOnCenterOfScreenFemale(bgVideoPath,
							outputVideoPath);
			saveVideoFilePath(outputVideoPath);
			break;
		case 5:
			// From step 5 on, outputVideoPath holds the final video's path, and step 6 hands it to
			// the player, so nothing may reassign it between those two steps.
			outputVideoPath = createFinalOutputString();
			commandStrings = fFmpegCommand.concatFiles(
					Environment.getExternalStorageDirectory()
							+ "/LovePhotoVideos/inputFilesPath.txt",
					outputVideoPath);
			break;
		case 6:
			// Step 6 runs no command: it clears both flags, closes the processing dialog, removes
			// the frame folders and opens the player before finishing.
			isFemalePhotoAdded = false;
			isMalePhotoAdded = false;
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			
			deleteTempFiles();
			Intent i = new Intent(this, VideoPlayerActivity.class);
			i.putExtra("videoPath", outputVideoPath);
			startActivity(i);
			finish();
			
			break;
		}
		// Only steps 1 to 5 start a command; at step 6 commandStrings is still null and this block
		// is skipped.
		if (mCounter < 6) {
			StringBuilder lastparam = new StringBuilder();
			for (String param : commandStrings) {
				lastparam.append(param + " ");
			}
			ffmpegAsyncTask = new FFmpegAsyncTask(this, this);
			ffmpegAsyncTask.setCommandStrings(commandStrings);
			ffmpegAsyncTask.setFilePath(outputVideoPath);
			ffmpegAsyncTask.execute("sh");
		}
	}

	/**
	 * Clip paths go under LovePhotoVideos/TempVideos, named by the millisecond clock. mkdir makes
	 * only the last level, so LovePhotoVideos must already exist; saveBGVideos creates it with
	 * mkdirs before any step asks for a path. The .nomedia marker is written only when the folder
	 * is first made.
	 */
	private String createIndividualVideoFilePath() {
		final String NOMEDIA_FILE = ".nomedia";
		String folderPath = Environment.getExternalStorageDirectory()
				+ File.separator + "LovePhotoVideos";
		File f = new File(folderPath, "TempVideos");
		if (!f.exists()) {
			f.mkdir();
			File file = new File(f, NOMEDIA_FILE);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		File file = new File(f, System.currentTimeMillis() + ".mp4");
		return file.getAbsolutePath();
	}

	/**
	 * The final video goes into a LovePhotoVideos folder inside the folder that FileUtils returns
	 * for the public pictures directory and the name StudioVideos, again named by the millisecond
	 * clock.
	 */
	private String createFinalOutputString() {
		final String NOMEDIA_FILE = ".nomedia";
		String folderPath = FileUtils.getExtStoragePublicFolder(
				Environment.DIRECTORY_PICTURES, "StudioVideos")
				.getAbsolutePath();
		File f = new File(folderPath, "LovePhotoVideos");
		if (!f.exists()) {
			f.mkdir();
			File file = new File(f, NOMEDIA_FILE);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		File file = new File(f, System.currentTimeMillis() + ".mp4");
		return file.getAbsolutePath();
	}

	/**
	 * A failed command stops the chain: the processing dialog closes, and the next Create video
	 * starts again from step 1 with a new dialog and copies the background chosen by then.
	 */
	@Override
	public void onError() {
		dialog.dismiss();
		dialog = new Dialog(this);
		mCounter = 1;
	}

	@Override
	public void onFFmpegCompleted(String resultFilePath) {
		// The counter rises first because the finished command belonged to the old step; an
		// IOException here can come only from copying the background in saveBGVideos, and it ends
		// the chain through onError.
		mCounter++;
		try {
			generateSlideShowVideo();
		} catch (IOException e) {
			e.printStackTrace();
			onError();
		}
	}

	private void saveCroppedImage(int currentImage) {

		// The crop result is read from temp_img.jpg at the root of external storage.
		String filePath = "" + Environment.getExternalStorageDirectory();
		filePath = filePath + File.separator + "temp_img.jpg";

		if (filePath != null) {
			Bitmap bm = getBitmapFromPath(filePath);
			// A failed decode leaves the slot's flag unset and the temp file in place.
			if (bm != null) {
				if (currentImage == REQUEST_CODE_CROP_MALE_PHOTO) {	
					isMalePhotoAdded = true;
					mImageViewMale.setImageBitmap(bm);
					
				} else if (currentImage == REQUEST_CODE_CROP_FEMALE_PHOTO) {
					isFemalePhotoAdded = true;
					mImageViewFemale.setImageBitmap(bm);
				}

				// saveImageInBitmap sets mBitmapOriginal, which calculateFrames reads first, so
				// these two calls must stay in this order.
				saveImageInBitmap(bm, currentImage);
				calculateFrames(currentImage);
				// The temp file is deleted only after its image has loaded and its frames are
				// saved.
				File f = new File(filePath);
				if (f != null) {
					if (f.exists()) {
						f.delete();
					}
				}
			}
		}
	}

	/** Get bitmap from path **/
	private Bitmap getBitmapFromPath(String path) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = new FileInputStream(path);

			// The first pass, with inJustDecodeBounds, reads only the dimensions; the stream is
			// then reopened because that pass has already read it. If either side exceeds the
			// screen, inSampleSize 2 halves both sides: a 2000x1500 image on a 1080x1920 screen is
			// wider than 1080 and decodes at 1000x750. A missing file returns null.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);

			final BitmapFactory.Options newImageOptions = new BitmapFactory.Options();
			if (options.outHeight > point.y || options.outWidth > point.x) {
				newImageOptions.inSampleSize = 2;
			}
			
				IOUtilities.closeStream(in);
				in = new FileInputStream(path);
				bitmap = BitmapFactory.decodeStream(in, null, newImageOptions);

			
		} catch (FileNotFoundException e) {
		} finally {
			IOUtilities.closeStream(in);
		}
		return bitmap;
	}

	/***
	 * Method to find the size of the Screen.
	 * 
	 * @param display
	 *            object used to find the size of the screen.
	 * @return point Object that contains the size of the screen.
	 **/

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static Point getDisplaySize(final Display display) {
		// getSize fills point where the platform has it; without it a NoSuchMethodError is thrown,
		// and the deprecated width and height getters are used instead.
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) { // Older device
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	private void saveImageInBitmap(Bitmap bitmap, int currentImage) {
		final String NOMEDIA_FILE = ".nomedia";
		mBitmapOriginal = bitmap;
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + getString(R.string.app_name));
		myDir.mkdirs();
		File file = new File(myDir, NOMEDIA_FILE);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Fixed names in the app folder, which calculateFramesForRotation reads back by the same
		// names; a new crop for the same slot replaces the old file.
		String fname = "";
		if (currentImage == REQUEST_CODE_CROP_MALE_PHOTO) {
			fname = "CroppedImage-male.jpg";
		} else if (currentImage == REQUEST_CODE_CROP_FEMALE_PHOTO) {
			fname = "CroppedImage-female.jpg";
		}
		File file1 = new File(myDir, fname);
		if (file1.exists())
			file1.delete();
		try {
			FileOutputStream out = new FileOutputStream(file1);
			// The data is PNG-encoded whatever the file name says; PNG is lossless, so the quality
			// value 90 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Calculate Frames for decrease and increase scale of bitmap **/

	private void calculateFrames(int currentImage) {

			// Squares the photo to 30% of the screen width, for example 324x324 on a screen 1080
			// pixels wide; this square is the size of every zoom frame.
			mBitmapOriginal = Bitmap.createScaledBitmap(mBitmapOriginal,
					(int) (point.x * 0.3), (int) (point.x * 0.3), true);
		

		// Each pass draws the photo at (i+1)/9 of the square, centered on a transparent canvas of
		// full size, and saves it twice. Pass i becomes Frame_(6-i), and, with increasePosition
		// counting 7 down to 1, also Frame_7 through Frame_13. With a 324 square the sizes run
		// from 36 to 252, so Frame_0 to Frame_6 shrink from 252 to 36 and Frame_7 to Frame_13 grow
		// back.
		int increasePosition = 7;
		for (int i = 0; i < 7; i++) {
			// Division comes before multiplication, so a 300 square gives a step of 33 and sizes
			// from 33 to 231.
			int width = mBitmapOriginal.getWidth() / 9 * (i + 1);
			int height = mBitmapOriginal.getHeight() / 9 * (i + 1);
			Bitmap overlayBitmap = Bitmap.createBitmap(
					mBitmapOriginal.getWidth(), mBitmapOriginal.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(overlayBitmap);

			mBitmapScaled = Bitmap.createScaledBitmap(mBitmapOriginal, width,
					height, true);

			canvas.drawBitmap(
					mBitmapScaled,
					(mBitmapOriginal.getWidth() - mBitmapScaled.getWidth()) / 2,
					(mBitmapOriginal.getHeight() - mBitmapScaled.getHeight()) / 2,
					new Paint());
			saveFrames(overlayBitmap, (6 - i), currentImage);

			saveFrames(overlayBitmap, (14 - increasePosition), currentImage);

			increasePosition--;
			// Both bitmaps are recycled after saving, so only one pass's bitmaps are alive at a
			// time.
			if (mBitmapScaled != null) {
				mBitmapScaled.recycle();
				mBitmapScaled = null;
			}
			if (overlayBitmap != null) {
				overlayBitmap.recycle();
			}
		}

		// The square is released here, so every call needs a fresh mBitmapOriginal from
		// saveImageInBitmap.
		if (mBitmapOriginal != null) {
			mBitmapOriginal.recycle();
			mBitmapOriginal = null;
		}
	}

	/** Save bitmap frames in external storage with file name **/
	private void saveFrames(Bitmap bitmap, int i, int currentImage) {
		// Frames go to a male or female folder under the app folder, and a later photo for the
		// same slot overwrites Frame_0 to Frame_13.
		String folder = "male";
		final String NOMEDIA_FILE = ".nomedia";
		if (currentImage == REQUEST_CODE_CROP_MALE_PHOTO) {
			folder = "male";
		} else if (currentImage == REQUEST_CODE_CROP_FEMALE_PHOTO) {
			folder = "female";
		}

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + getString(R.string.app_name)
				+ File.separator + folder);
		myDir.mkdirs();
		File file = new File(myDir, NOMEDIA_FILE);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String fname = "Frame_" + i + ".png";
		File file1 = new File(myDir, fname);
		// Either branch ends at the FileOutputStream below, which creates or truncates the file.
		if (file1.exists()) {
			file1.delete();
		} else {
			try {
				file1.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			FileOutputStream out = new FileOutputStream(file1);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onChangeBackgroundClicked(View v) {
		showBackgroundChooserDialog();
	}

	/**
	 * The chosen raw background is copied, and bgVideoPath set, once a run: at its first step, or
	 * when the BGVideos folder does not yet exist.
	 */
	private void saveBGVideos() throws IOException {
		final String NOMEDIA_FILE = ".nomedia";
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/"
				+ "LovePhotoVideos" + "/" + "BGVideos");
		if (!dir.isDirectory() || mCounter == 1) {
			dir.mkdirs();
			File file = new File(dir, NOMEDIA_FILE);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// The whole raw resource is read into a buffer sized by available() and written out as
			// bg.mp4.
			InputStream ins = getResources().openRawResource(mBackgroundVideoId);
			int size = ins.available();

			// Read the entire resource into a local byte buffer.
			byte[] buffer = new byte[size];
			ins.read(buffer);
			ins.close();

			File bgVideo = new File(dir, "bg.mp4");

			FileOutputStream fos = new FileOutputStream(bgVideo);
			// bgVideoPath is set only here, so it stays null until a copy has run.
			bgVideoPath = bgVideo.getAbsolutePath();
			fos.write(buffer);
			fos.close();
		}

	}

	/** Delete temp frames from external storage **/
	private void deleteTempFiles() {
		// Removes the app folder: the cropped photos and the male, female and rotation frame
		// folders written by the save methods.
		File dir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + getString(R.string.app_name));
		
		File saveLocation = new File(dir + File.separator);
		if (saveLocation.isDirectory()) {
			File[] listFile = saveLocation.listFiles();
			// Each child is removed first, then the folder itself below.
			for (int i = 0; i < listFile.length; i++) {
				deleteDirectory(listFile[i]);
			}
		}
		if (dir.exists()) {
			deleteDirectory(dir);
		}
	}

	/**
	 * Recurses into subdirectories before deleting path, because File.delete removes only empty
	 * directories; the result is that of the final delete, which is false when path does not
	 * exist.
	 */
	public static boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}

	private boolean isAllPhotoAdded() {
		return (isMalePhotoAdded && isFemalePhotoAdded);

	}

	/**
	 * Show video background Chooser dialog
	 */
	private void showBackgroundChooserDialog() {
		// This local dialog hides the processing-dialog field, so choosing a background never
		// touches the processing dialog.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_change_background);
		final ViewPager mPager = (ViewPager) dialog.findViewById(R.id.pager);
		AdapterPager adapter = new AdapterPager(this, AppConstant.VIDEO_FRAMES);
		mPager.setAdapter(adapter);
		PageIndicator mIndicator = (PageIndicator) dialog
				.findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		mIndicator.setCurrentItem(mPagerIndex);
		dialog.show();
		dialog.findViewById(R.id.button_done).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The page position indexes BACKGROUND_ARRAY, so it must list backgrounds
						// in the same order as VIDEO_FRAMES in the pager. Closing without Done
						// keeps the earlier choice, and a new choice takes effect at the next
						// step-1 copy.
						mBackgroundVideoId = AppConstant.BACKGROUND_ARRAY[mPager
								.getCurrentItem()];
						mPagerIndex = mPager.getCurrentItem();
						dialog.cancel();
					}
				});

	}

	/** Add saved video path in text file for final merging **/
	private void saveVideoFilePath(String path) {
		// Builds ffmpeg concat input, one line per clip in the form file '<path>', which step 5
		// reads. The first call writes one line with no newline; later calls read back every line,
		// add the new entry and rewrite the whole file. After two clips it reads file 'a', a
		// newline, file 'b', then println's line break.
		File file = new File(Environment.getExternalStorageDirectory(),
				"LovePhotoVideos/inputFilesPath.txt");
		if (!file.exists()) {
			try {
				file.createNewFile();

				FileOutputStream out = new FileOutputStream(file);

				PrintWriter pw = new PrintWriter(out);
				pw.append("file '" + path + "'");
				pw.flush();
				pw.close();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				FileInputStream fIn = new FileInputStream(file);
				BufferedReader myReader = new BufferedReader(
						new InputStreamReader(fIn));

				String aDataRow = "";
				String aBuffer = "";
				try {
					while ((aDataRow = myReader.readLine()) != null) {
						aBuffer += aDataRow + "\n";
					}
					aBuffer += "file '" + path + "'";
					FileOutputStream out = new FileOutputStream(file);

					PrintWriter pw = new PrintWriter(out);
					pw.println(aBuffer);
					pw.flush();
					pw.close();
					myReader.close();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/** Calculate Frames for rotation animation of male and female images **/

	private void calculateFramesForRotation(int currentImage) {

		// MALE_CENTER puts the male photo in the middle with the female photo orbiting it;
		// FEMALE_CENTER swaps them. Both read the cropped files saved by saveImageInBitmap.
		String root = Environment.getExternalStorageDirectory().toString()
				+ File.separator + getString(R.string.app_name);

		String fnameCenter = root + File.separator + "CroppedImage-" + "male"
				+ ".jpg";
		String fnameRotation = root + File.separator + "CroppedImage-"
				+ "female" + ".jpg";

		if (currentImage == FEMALE_CENTER) {
			fnameCenter = root + File.separator + "CroppedImage-" + "female"
					+ ".jpg";
			fnameRotation = root + File.separator + "CroppedImage-" + "male"
					+ ".jpg";
		}

		Bitmap bitmapCenter = getBitmapFromPath(fnameCenter);
		Bitmap bitmapRotation = getBitmapFromPath(fnameRotation);

		// If either file fails to decode, no frames are written, and the null checks below skip
		// recycling.
		if (bitmapCenter != null && bitmapRotation != null) {
			bitmapCenter = Bitmap.createScaledBitmap(bitmapCenter, 144, 144,
					true);
			bitmapRotation = Bitmap.createScaledBitmap(bitmapRotation, 90, 90,
					true);
			// Move the rotating image along a circle around the center image
			float mDistance[] = new float[2];
			float mTangent[] = new float[2];
			int totalFrame = 20;
			for (int i = 0; i < totalFrame; i++) {

				Bitmap overlayBitmap = Bitmap.createBitmap(360, 360,
						Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(overlayBitmap);
				canvas.drawBitmap(
						bitmapCenter,
						(overlayBitmap.getWidth() - bitmapCenter.getWidth()) / 2,
						(overlayBitmap.getHeight() - bitmapCenter.getHeight()) / 2,
						new Paint());

				Path path = new Path();
				// The radius is half the center image plus half the orbiting image plus a 10-pixel
				// gap: 72 + 45 + 10 = 127 around (180, 180). The orbiting image's outer edge then
				// reaches 180 + 127 + 45 = 352, inside the 360 canvas.
				path.addCircle(
						overlayBitmap.getWidth() / 2,
						overlayBitmap.getHeight() / 2,
						(bitmapCenter.getWidth() / 2)
								+ (bitmapRotation.getWidth() / 2) + 10,
						Path.Direction.CW);

				PathMeasure measure = new PathMeasure(path, false);
				// Twenty equal arc steps: the length is about 2π × 127 ≈ 798, so each frame moves
				// about 39.9 pixels. With i ending at 19, the last frame stops one step before the
				// start, so a looped playback does not repeat a position.
				float distance = measure.getLength() / totalFrame * i;

				measure.getPosTan(distance, mDistance, mTangent);
				Matrix matrix = new Matrix();

				// The translation centers the orbiting image on the circle point, and the identity
				// matrix draws it at the translated origin.
				canvas.translate(
						mDistance[0] - (bitmapRotation.getWidth() / 2),
						mDistance[1] - (bitmapRotation.getHeight() / 2));
				canvas.drawBitmap(bitmapRotation, matrix, new Paint());

				saveRotationFrames(overlayBitmap, i, currentImage);
				if (overlayBitmap != null)
					overlayBitmap.recycle();
			}

		}
		if (bitmapCenter != null)
			bitmapCenter.recycle();
		if (bitmapRotation != null)
			bitmapRotation.recycle();

	}

	/** Save rotation frames in external storage with file name **/
	
	private void saveRotationFrames(Bitmap bitmap, int i, int currentImage) {
		String folder = "male_center";
		final String NOMEDIA_FILE = ".nomedia";
		// Frames go to rotation/male_center or rotation/female_center under the app folder, as
		// Frame_0 to Frame_19.
		if (currentImage == MALE_CENTER) {
			folder = "male_center";
		} else if (currentImage == FEMALE_CENTER) {
			folder = "female_center";
		}

		String root = Environment.getExternalStorageDirectory().toString();
		Log.v("KM", "root = " + root);
		File myDir = new File(root + "/" + getString(R.string.app_name)
				+ File.separator + "rotation" + File.separator + folder);
		myDir.mkdirs();
		File file = new File(myDir, NOMEDIA_FILE);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String fname = "Frame_" + i + ".png";
		File file1 = new File(myDir, fname);
		// Either branch ends at the FileOutputStream below, which creates or truncates the file.
		if (file1.exists()) {
			file1.delete();
		} else {
			try {
				file1.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			FileOutputStream out = new FileOutputStream(file1);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Video Processing dialog **/

	AnimationDrawable frameAnimation;

	/**
	 * Reuses the Dialog field made in onCreate, or anew by onError. It is not cancelable, so only
	 * step 6 of the chain or onError dismisses it.
	 */
	private void VideoCreationProcessDialog() {
		// requestWindowFeature must come before setContentView, as the platform requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.layout_dialog_processing);
		dialog.setCancelable(false);
		dialog.show();
		ImageView progress_circular = (ImageView) dialog
				.findViewById(R.id.progress_circular);
		ImageView app1 = (ImageView) dialog.findViewById(R.id.imageLabel1);
		ImageView app2 = (ImageView) dialog.findViewById(R.id.imageLabel2);
		ImageView app3 = (ImageView) dialog.findViewById(R.id.imageLabel3);
		ImageView app4 = (ImageView) dialog.findViewById(R.id.imageLabel4);
		// The animation's frames come from the process_anim resource and start at once, running
		// until the dialog is dismissed.
		progress_circular.setImageResource(R.anim.process_anim);
		frameAnimation = (AnimationDrawable) progress_circular.getDrawable();

		int totalDuration = getTotalDuration();
		frameAnimation.start();

		app1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each label opens a store details page in a new task, so the processing dialog
				// and the chain keep running behind it.
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.example.studio.videoeditor&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3Dcom.example.studio.lovephotovideos"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

		});
		app2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.example.studio.moviemaker&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3Dcom.example.studio.lovephotovideos"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

		});

		app3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.example.studio.videoslideshow&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3Dcom.example.studio.lovephotovideos"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

		});

		app4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.example.studio.singlephotovideo&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3Dcom.example.studio.lovephotovideos"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

		});

	}

	// Total duration of all frames of the processing animation

	public int getTotalDuration() {
		int iDuration = 0;
		// Adds each frame's duration; for example, ten frames of 100 ms give 1000.
		for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
			iDuration = iDuration + frameAnimation.getDuration(i);
		}
		return iDuration;
	}

	/**
	 * Draws the orbit frames off the UI thread, then starts the video chain back on it.
	 */
	class GenerateRotationFrameAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work, so the processing dialog is
			// already showing while frames are drawn.
			VideoCreationProcessDialog();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Male-centered frames first, then female-centered; step 1 begins only after both sets
			// are on disk.
			calculateFramesForRotation(MALE_CENTER);
			calculateFramesForRotation(FEMALE_CENTER);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				// Starts the chain at the current mCounter, which is 1 on a first run and again
				// after onError.
				generateSlideShowVideo();
			} catch (IOException e) {
				onError();
			}
		}
	}

}
