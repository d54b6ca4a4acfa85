package com.lorvibex.lovephotovideos.ffmpeg;

import android.content.Context;
import android.os.Environment;

import com.lorvibex.lovephotovideos.beans.AppConstant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FFmpegCommandUtil {
	
	private String ffmpegLibPath;

	/**
	 * Every command starts with this path, so the returned array can be run directly as a process
	 * argument list with the binary at cacheDir/ffmpeg.
	 */
	public FFmpegCommandUtil(Context context) {
		File buildLib = new File(context.getCacheDir(), "ffmpeg");
		ffmpegLibPath = buildLib.getAbsolutePath();
	}
	
	/**Simply concat
	  * @param inputPath1, a text file
	  * @param outputPath
	  * @return command array
	  */
	public String[] concatFiles(String inputPath1, String outputPath) {
		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(ffmpegLibPath);
		cmd.add("-f");
		// The concat demuxer reads a text file listing the clips to join. -c copy joins them
		// without re-encoding, so all listed clips need the same codecs and stream parameters.
		// -safe 0 lets it take the absolute paths that the list holds.
		cmd.add("concat");
		cmd.add("-safe");
		cmd.add("0");
		cmd.add("-i");
		cmd.add(inputPath1);
		cmd.add("-c");
		cmd.add("copy");
		cmd.add(outputPath);
		
		// Each option and value is a separate element, so no shell quoting is needed for paths or
		// for the filter graph text.
		return cmd.toArray(new String[cmd.size()]);
	}
	
	/**This command is used for creating video from photo with audio.
	  * @param imageInput
	  * @param audioInput
	  * @param width
	  * @param height
	  * @param outputPath
	  * @return command array
	  * @throws IOException 
	  */
	public String[] createIndividualVideoWithAudio(String imageInput, String audioInput, int width, int height, String outputPath) throws IOException {
		int fixWidth = 0, fixHeight = 0;
		// round odd dimensions up to even values
		fixWidth = width%2 != 0 ? width + 1: width;
		fixHeight = height%2 != 0 ? height + 1: height;
		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(ffmpegLibPath);
		cmd.add("-y");//overwrite
		// -loop 1 turns the still image into an endless stream, so the output length comes only
		// from -t and -shortest.
		cmd.add("-loop");
		cmd.add("1");
		cmd.add("-i");
		cmd.add(new File(imageInput).getCanonicalPath());
		cmd.add("-i");
		cmd.add(new File(audioInput).getCanonicalPath());
		cmd.add("-acodec");//audio codec
		cmd.add("aac");
		cmd.add("-vcodec");//video codec
		cmd.add("libx264");
		cmd.add("-s");//frame size
		cmd.add(fixWidth+"x"+fixHeight);
		// This allows the built-in aac encoder on ffmpeg builds that still mark it experimental.
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		// With -shortest as well, the output ends when the audio ends or at 15 s, whichever comes
		// first.
		cmd.add("-t");
		cmd.add("15");
		cmd.add("-shortest");
		cmd.add("-f");//target format
		cmd.add("mp4");//mp4
		cmd.add("-r");//fps
		cmd.add("24");
		File fileOut = new File(outputPath);
		// The output path must be the last argument, because ffmpeg treats options after it as
		// belonging to a further output.
		cmd.add(fileOut.getCanonicalPath());
		return cmd.toArray(new String[cmd.size()]);
	}

	/**This command is used for creating video from photo.
	  * @param imageInput
	  * @param outputPath
	  * @return command Array
	  * @throws IOException 
	  */
	public String[] createIndividualVideoWithOutAudio(String imageInput, int width, int height, String outputPath) throws IOException {
		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(ffmpegLibPath);
		cmd.add("-y");//overwrite
		cmd.add("-loop");
		cmd.add("1");
		// This -r comes before -i, so it sets the looped image's input rate to 1 fps. The -r 24
		// later, after the inputs, sets the output rate instead.
		cmd.add("-r");
		cmd.add("1");
		cmd.add("-i");
		cmd.add(new File(imageInput).getCanonicalPath());
		cmd.add("-c:v");//video codec
		cmd.add("libx264");
		cmd.add("-s");//frame size
		cmd.add(width+"x"+height);
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		// The still image becomes a 5-second clip.
		cmd.add("-t");
		cmd.add("5");
		cmd.add("-preset");
		cmd.add("fast");
		// A value of 0 lets the encoder choose its own thread count.
		cmd.add("-threads");
		cmd.add("0");
		cmd.add("-shortest");
		cmd.add("-f");//target format
		cmd.add("mp4");//mp4
		cmd.add("-r");//fps
		cmd.add("24");
		
		File fileOut = new File(outputPath);
		cmd.add(fileOut.getCanonicalPath());
		return cmd.toArray(new String[cmd.size()]);
	}
	
	
/*****************************************  Start: Slide Show effetcs  **********************************************************/
	
	/**This command is used for moving the images from left to the center of the screen.
	 * You can define the background image as well.
	 * This method is supports for only two images. from & to.
	 * 
	 * @param bgImageInput, You can pass background image with this param.
	 * @param inputImage1, You can pass first image from left to right.
	 * @param inputImage2, You can pass second image after first one has been moved completely to right.
	 * 
	 * 
	  * @param outputPath
	  * @return command Array
	 * @throws IOException 
	  */
	public String[] moveImageFrom(String bgImageInput, String inputImage1, String inputImage2, String outputPath) throws IOException {
		ArrayList<String> cmd = new ArrayList<String>();
		
		cmd.add(ffmpegLibPath);
		// Only the background is looped. The foregrounds are single images, and overlay by default
		// keeps repeating their last frame, while -t bounds the endless background.
		cmd.add("-loop");
		cmd.add("1");
		cmd.add("-i");
		cmd.add(new File(bgImageInput).getCanonicalPath());
		cmd.add("-i");
		cmd.add(new File(inputImage1).getCanonicalPath());
		cmd.add("-i");
		cmd.add(new File(inputImage2).getCanonicalPath());
		cmd.add("-filter_complex");
		// setpts=PTS-STARTPTS makes each stream start at 0, so t in the enable and x expressions
		// counts from the start of the output. Image 1 shows for 0 to 5 s and image 2 for 5 to 10
		// s, matching -t 10.
		cmd.add("[0:v] setpts=PTS-STARTPTS[background];" +
				"[1:v] setpts=PTS-STARTPTS[foreground1];" +
				"[2:v] setpts=PTS-STARTPTS[foreground2];" 
				+ "[background][foreground1] overlay=x='if(lte(-w+(t)*100,main_w/2-overlay_w),-w+(t)*100,main_w/2-overlay_w)':y=main_h/2-overlay_h/2:enable='between(t,0,5)' [tmp1];"
				+ "[tmp1][foreground2] overlay=x='if(lte(-w+(t-5)*100,main_w/2-overlay_w),-w+(t-5)*100,main_w/2-overlay_w)':y=main_h/2-overlay_h/2:enable='between(t,5,10)'");
		cmd.add("-s");//frame size
		cmd.add(AppConstant.VIDEO_WIDTH+"x"+AppConstant.VIDEO_HEIGHT);
		cmd.add("-shortest");
		cmd.add("-codec:v");//video codec
		cmd.add("libx264");
		cmd.add("-preset");
		cmd.add("ultrafast");
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		cmd.add("-t");
		cmd.add("10");
		cmd.add("-y");
		File fileOut = new File(outputPath);
		cmd.add(fileOut.getCanonicalPath());
		return cmd.toArray(new String[cmd.size()]);
	}
	
	/**This command is used for moving the images from left to the center of the screen, one after another.
	 * You can define the background image as well.
	 * This method is supports for multiple images. from & to.
	 * 
	 * @param inputBGImage, You can pass background image with this param.
	 * @param inputPath, You can pass the images moved from left to right.
	 * @param outputPath
	 * @return command Array
	 * @throws IOException 
	 */
	public String[] moveImageFrom2(String inputBGImage, ArrayList<String> inputPath, String outputPath) throws IOException {
		
		// Each image gets a 5-second slot, so 3 images give -t 15. This must match the windows
		// built below, or the last image is cut off or the end is padded with background.
		int duration = inputPath.size() * 5;
		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(ffmpegLibPath);
		cmd.add("-loop");
		cmd.add("1");
		cmd.add("-i");
		cmd.add(new File(inputBGImage).getCanonicalPath());
		
		String filter_complex = "[0:v] setpts=PTS-STARTPTS[background];";
		int i=0;
		for(i=0; i<inputPath.size(); i++)
		{
			cmd.add("-i");
			cmd.add(new File(inputPath.get(i)).getCanonicalPath());
			// Foreground labels are numbered from 1 because input 0 is the background. Input k
			// must stay foreground k for the overlay chain to pick up the right image.
			filter_complex = filter_complex + "[" + (i + 1) + ":" + "v]"+" setpts=PTS-STARTPTS[foreground" + (i + 1) + "];";
		}
		
		
		// from and to bound each image's 5-second slot. tmpValuePost is the label about to be
		// written and tmpValuePree is the label being read, so each overlay feeds the next.
		int from = 0;
		int to = 5;
		int tmpValuePost = 1;
		int tmpValuePree = 1;
		// The first image slides in from just past the left edge (x=-w, and inside overlay w
		// equals overlay_w) at 100 px per second. It stops once its right edge reaches the
		// horizontal centre. With main_w=640 and overlay_w=200 it stops at x=120, which is reached
		// at t=3.2 s.
		filter_complex = filter_complex 
				+ "[background][foreground1] overlay=x='if(lte(-w+(t)*" + "100,main_w/2-overlay_w" + "),-w+(t)*" + "100," +"main_w/2-overlay_w" + ")':y=main_h/2-overlay_h/2:enable='between(t,0,5)' [tmp" + tmpValuePost + "];";
		
		int nextForeGroundValue = 1;
		for(i=0; i<inputPath.size(); i++)
		{
			from = from + 5;
			to = to + 5;
			nextForeGroundValue = nextForeGroundValue + 1;
			// The loop stops when i reaches size-2, so it emits one chained overlay per middle
			// image and leaves from, to and nextForeGroundValue pointing at the last image. With 3
			// images, the overlay for foreground2 (5 to 10 s) is emitted, then the loop stops with
			// from=10, to=15 and nextForeGroundValue=3. This expects two or more paths.
			if(i == inputPath.size()-2)
			{
				break;
			}
			tmpValuePost = tmpValuePost + 1;
			
			// Subtracting from inside the x expression restarts the slide for each image at its
			// own slot start, so every image takes the same path.
			filter_complex = filter_complex 
					+ "[tmp" + tmpValuePree + "][foreground" + nextForeGroundValue + "] overlay=x='if(lte(-w+(t-" + from + ")*" + "100,main_w/2-overlay_w" + ")," +
					"-w+(t-" + from + ")*" + "100,main_w/2-overlay_w" + ")'" +
					":y=main_h/2-overlay_h/2:enable='between(t," + from + "," + to + ")" + "'" + 
					"[tmp" + tmpValuePost + "];";
			tmpValuePree = tmpValuePree + 1;

		}
		// The last overlay has no output label, so ffmpeg takes it as the graph's output stream.
		// It reads the label the loop last wrote. With 3 images that is [tmp2], and foreground3
		// runs from 10 to 15 s.
		filter_complex = filter_complex 
				+ "[tmp" + tmpValuePost + "][foreground" + nextForeGroundValue + "] overlay=x='if(lte(-w+(t-" + from + ")*" + "100,main_w/2-overlay_w" + ")," +
				"-w+(t-" + from + ")*" + "100,main_w/2-overlay_w" + ")'" +
				":y=main_h/2-overlay_h/2:enable='between(t," + from + "," + to + ")" + "'";
		
		
		cmd.add("-filter_complex");
		cmd.add(filter_complex);
		cmd.add("-s");//frame size
		cmd.add(AppConstant.VIDEO_WIDTH+"x"+AppConstant.VIDEO_HEIGHT);
		cmd.add("-shortest");
		cmd.add("-codec:v");//video codec
		cmd.add("libx264");
		cmd.add("-preset");
		cmd.add("ultrafast");
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		cmd.add("-t");
		cmd.add(""+duration);
		cmd.add("-y");
		File fileOut = new File(outputPath);
		cmd.add(fileOut.getCanonicalPath());
		
		return cmd.toArray(new String[cmd.size()]);
	}
	
	/**This command is used for moving the image from right to left.
	 * You can define the background image as well.
	 * This method is supports for multiple images. from & to.
	 * 
	 * @param inputBGImage, You can pass background image with this param.
	 * @param inputPath, You can pass the images moved from right to left.
	 * @param outputPath
	 * @return command Array
	 * @throws IOException 
	 */
	public String[] moveImageFromRightToLeft(String inputBGImage, ArrayList<String> inputPath, String outputPath) throws IOException {
		int duration = inputPath.size() * 5;
		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(ffmpegLibPath);
		cmd.add("-loop");
		cmd.add("1");
		cmd.add("-i");
		cmd.add(new File(inputBGImage).getCanonicalPath());
		
		String filter_complex = "[0:v] setpts=PTS-STARTPTS[background];";
		
		int i=0;
		
		for(i=0; i<inputPath.size(); i++)
		{
			cmd.add("-i");
			cmd.add(new File(inputPath.get(i)).getCanonicalPath());
			// Same numbering as the left-to-right variant, with input 0 as the background and
			// foreground k as input k.
			filter_complex = filter_complex + "[" + (i + 1) + ":" + "v]"+" setpts=PTS-STARTPTS[foreground" + (i + 1) + "];";
		}
		
		
		// Same slot and label counters as the left-to-right variant. Only the x expression and the
		// frame size differ.
		int from = 0;
		int to = 5;
		int tmpValuePost = 1;
		int tmpValuePree = 1;
		filter_complex = filter_complex 
				+ "[background][foreground1] overlay=x='if(lte(main_w-(t)*" + "100,main_w/2-overlay_w" + "),main_w-(t)*" + "100," +"main_w/2-overlay_w" + ")':y=main_h/2-overlay_h/2:enable='between(t,0,5)' [tmp" + tmpValuePost + "];";
		
		int nextForeGroundValue = 1;
		for(i=0; i<inputPath.size(); i++)
		{
			from = from + 5;
			to = to + 5;
			nextForeGroundValue = nextForeGroundValue + 1;
			if(i == inputPath.size()-2)
			{
				break;
			}
			tmpValuePost = tmpValuePost + 1;
			
			filter_complex = filter_complex 
					+ "[tmp" + tmpValuePree + "][foreground" + nextForeGroundValue + "] overlay=x='if(lte(main_w-(t-" + from + ")*" + "100,main_w/2-overlay_w" + ")," +
					"main_w-(t-" + from + ")*" + "100,main_w/2-overlay_w" + ")'" +
					":y=main_h/2-overlay_h/2:enable='between(t," + from + "," + to + ")" + "'" + 
					"[tmp" + tmpValuePost + "];";
			tmpValuePree = tmpValuePree + 1;
			
		}
		filter_complex = filter_complex 
				+ "[tmp" + tmpValuePost + "][foreground" + nextForeGroundValue + "] overlay=x='if(lte(main_w-(t-" + from + ")*" + "100,main_w/2-overlay_w" + ")," +
				"main_w-(t-" + from + ")*" + "100,main_w/2-overlay_w" + ")'" +
				":y=main_h/2-overlay_h/2:enable='between(t," + from + "," + to + ")" + "'";
		
		
		cmd.add("-filter_complex");
		cmd.add(filter_complex);
		cmd.add("-s");//frame size
		cmd.add(680+"x"+380);
		cmd.add("-shortest");
		cmd.add("-codec:v");//video codec
		cmd.add("libx264");
		cmd.add("-preset");
		cmd.add("ultrafast");
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		cmd.add("-t");
		cmd.add(""+duration);
		cmd.add("-y");
		File fileOut = new File(outputPath);
		cmd.add(fileOut.getCanonicalPath());
		
		return cmd.toArray(new String[cmd.size()]);
	}
	
	/**This command is used for moving the images from both sides of the screen with heart bit animation.
	 * You can define the background image as well.
	 * This method is supports for only two images.....Starting forignd1 from left and forignd2 from right.
	 * 
	 * @param bgImageInput, You can pass background image with this param.
	 * 
	 * 
	  * @param outputPath, You can pass output path of the video.
	  * @return command Array
	 * @throws IOException 
	  */
	public String[] moveImagesFromBothSidewithHeartBitAnimation(String bgImageInput, String outputPath) throws IOException {
		ArrayList<String> cmd = new ArrayList<String>();
		
		cmd.add(ffmpegLibPath);
		cmd.add("-loop");
		cmd.add("1");
		cmd.add("-i");
		cmd.add(new File(bgImageInput).getCanonicalPath());
		// A -r placed before -i sets the read rate of the image sequence that follows. At 4 fps,
		// the 5-second output uses 20 frames, Frame_0.png up to Frame_19.png.
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		// The frame sequence must already exist under this external-storage folder before the
		// command runs. %d is expanded by ffmpeg's image-sequence reader, not by Java.
		cmd.add(android.os.Environment.getExternalStorageDirectory() + File.separator + "LovePhotoVideos" + File.separator + "male" + File.separator + "Frame_%d.png");
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		cmd.add(android.os.Environment.getExternalStorageDirectory() + File.separator + "LovePhotoVideos" + File.separator + "female" + File.separator + "Frame_%d.png");
		cmd.add("-filter_complex");
		cmd.add("[0:v] setpts=PTS-STARTPTS[background];"
				+ "[1:v] setpts=PTS-STARTPTS[foreground1];"
				+ "[2:v] setpts=PTS-STARTPTS[foreground2];"
				+ "[background][foreground1] overlay=x='if(lte(-w+(t)*100,main_w/2),-w+overlay_w+(t)*100,main_w/2)':y=main_h/2-overlay_h/2:enable='between(t,0,5)' [tmp1];"
				+ "[tmp1][foreground2] overlay=x='if(lte(w-(t)*100,main_w/2),main_w-overlay_w-(t)*100,main_w/2)':y=main_h/2-overlay_h/2:enable='between(t,0,5)'");
		cmd.add("-s");//frame size
		cmd.add(AppConstant.VIDEO_WIDTH+"x"+AppConstant.VIDEO_HEIGHT);
		cmd.add("-shortest");
		cmd.add("-codec:v");//video codec
		cmd.add("libx264");
		cmd.add("-preset");
		cmd.add("ultrafast");
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		cmd.add("-t");
		cmd.add("5");
		cmd.add("-y");
		File fileOut = new File(outputPath);
		// Here an IOException while resolving the output path is printed rather than thrown.
		try {
			cmd.add(fileOut.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return cmd.toArray(new String[cmd.size()]);
		
	}
	
	/**This command is used for moving the images from both sides of the screen.
	 * You can define the background image as well.
	 * This method is supports for only two images.....Starting forignd1 from left and forignd2 from right.
	 * 
	 * @param bgImageInput, You can pass background image with this param.
	 * 
	 * 
	  * @param outputPath, You can pass output path of the video.
	  * @return command Array
	 * @throws IOException 
	  */
	public String[] moveImagesFromBothSide(String bgImageInput, String outputPath) throws IOException {
		ArrayList<String> cmd = new ArrayList<String>();
		
		cmd.add(ffmpegLibPath);
		// The foregrounds here are single frames, so the background alone sets the length: it is
		// looped, still image or video, and -t ends the clip at 5 s.
		cmd.add("-stream_loop");
		cmd.add("-1");
		cmd.add("-i");
		cmd.add(new File(bgImageInput).getCanonicalPath());
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		cmd.add(android.os.Environment.getExternalStorageDirectory() + File.separator + "LovePhotoVideos" + File.separator + "male" + File.separator + "Frame_0.png");
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		cmd.add(android.os.Environment.getExternalStorageDirectory() + File.separator + "LovePhotoVideos" + File.separator + "female" + File.separator + "Frame_0.png");
		cmd.add("-filter_complex");
		cmd.add("[0:v] setpts=PTS-STARTPTS[background];"
				+ "[1:v] setpts=PTS-STARTPTS[foreground1];"
				+ "[2:v] setpts=PTS-STARTPTS[foreground2];"
				+ "[background][foreground1] overlay=x= 'if(lte(-w+(t)*100,main_w/2-overlay_w),-w+(t)*100,main_w/2-overlay_w)':y=main_h/2-overlay_h/2:enable='between(t,0,5)' [tmp1];"
				+ "[tmp1][foreground2] overlay=x='if(lte(t,3),main_w-(t)*100,main_w/2)':y=main_h/2-overlay_h/2:enable='between(t,0,5)'");
		cmd.add("-s");//frame size
		cmd.add(AppConstant.VIDEO_WIDTH+"x"+AppConstant.VIDEO_HEIGHT);
		cmd.add("-shortest");
		cmd.add("-codec:v");//video codec
		cmd.add("libx264");
		cmd.add("-preset");
		cmd.add("ultrafast");
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		cmd.add("-t");
		cmd.add("5");
		cmd.add("-y");
		File fileOut = new File(outputPath);
		try {
			cmd.add(fileOut.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return cmd.toArray(new String[cmd.size()]);
		
	}
	
	/**This command is used for animating double frames on the center of the screen.
	 * You can define the background image as well.
	 * This method is supports for only two images.
	 * 
	 * @param bgImageInput, You can pass background image with this param.
	 * 
	 * 
	  * @param outputPath, You can pass output path of the video.
	  * @return command Array
	 * @throws IOException 
	  */
	public String[] animateDoubleFrameOnCenterOfScreen(String bgImageInput, String outputPath) throws IOException {
		ArrayList<String> cmd = new ArrayList<String>();
		
		cmd.add(ffmpegLibPath);
		cmd.add("-i");
		cmd.add(new File(bgImageInput).getCanonicalPath());
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		cmd.add(android.os.Environment.getExternalStorageDirectory() + File.separator + "LovePhotoVideos" + File.separator + "male" + File.separator + "Frame_%d.png");
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		cmd.add(android.os.Environment.getExternalStorageDirectory() + File.separator + "LovePhotoVideos" + File.separator + "female" + File.separator + "Frame_%d.png");
		cmd.add("-filter_complex");
		cmd.add("[0:v] setpts=PTS-STARTPTS[background];"
				+ "[1:v] setpts=PTS-STARTPTS[foreground1];"
				+ "[2:v] setpts=PTS-STARTPTS[foreground2];"
				+ "[background][foreground1] overlay=x=(main_w-overlay_w)/2-overlay_w/2:y=main_h/2-overlay_h/2:enable='between(t,0,5)' [tmp1];"
				+ "[tmp1][foreground2] overlay=x=(main_w-overlay_w)/2+overlay_w/2:y=main_h/2-overlay_h/2:enable='between(t,0,5)'");
		cmd.add("-s");//frame size
		cmd.add(AppConstant.VIDEO_WIDTH+"x"+AppConstant.VIDEO_HEIGHT);
		cmd.add("-shortest");
		cmd.add("-codec:v");//video codec
		cmd.add("libx264");
		cmd.add("-preset");
		cmd.add("ultrafast");
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		cmd.add("-t");
		cmd.add("5");
		cmd.add("-y");
		File fileOut = new File(outputPath);
		try {
			cmd.add(fileOut.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return cmd.toArray(new String[cmd.size()]);
		
	}
	
	/**This command is used for animating the male frame on the center of the screen.
	 * You can define the background image as well.
	 * 
	 * @param bgImageInput, You can pass background image with this param.
	 * 
	 * 
	  * @param outputPath, You can pass output path of the video.
	  * @return command Array
	 * @throws IOException 
	  */
	public String[] animateSingleFrameOnCenterOfScreenMale(String bgImageInput, String outputPath) throws IOException {
		ArrayList<String> cmd = new ArrayList<String>();
		
		cmd.add(ffmpegLibPath);
		cmd.add("-i");
		cmd.add(new File(bgImageInput).getCanonicalPath());
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		
		/*****	Male & Female Center Animation : Start	******/
		String centerMaleUri = Environment.getExternalStorageDirectory().toString() + "/" + "LovePhotoVideos" + File.separator + "rotation" + File.separator + "male_center" + File.separator;
		// Frames for this effect come from the rotation/male_center folder, not from the male
		// folder used by the other effects.
		String finalUri = centerMaleUri + "Frame_%d.png";
		cmd.add(finalUri);
		/*****	Male & Female Center Animation : End	******/
		
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		cmd.add(android.os.Environment.getExternalStorageDirectory() + File.separator + "LovePhotoVideos" + File.separator + "female" + File.separator + "Frame_%d.png");
		cmd.add("-filter_complex");
		cmd.add("[0:v] setpts=PTS-STARTPTS[background];"
				+ "[1:v] setpts=PTS-STARTPTS[foreground1];"
				+ "[background][foreground1] overlay=x=(main_w-overlay_w)/2:y=main_h/2-overlay_h/2:enable='between(t,0,5)'  ");
		cmd.add("-s");//frame size
		cmd.add(AppConstant.VIDEO_WIDTH+"x"+AppConstant.VIDEO_HEIGHT);
		cmd.add("-shortest");
		cmd.add("-codec:v");//video codec
		cmd.add("libx264");
		cmd.add("-preset");
		cmd.add("ultrafast");
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		cmd.add("-t");
		cmd.add("5");
		cmd.add("-y");
		File fileOut = new File(outputPath);
		try {
			cmd.add(fileOut.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return cmd.toArray(new String[cmd.size()]);
		
	}
	
	/**This command is used for animating the female frame on the center of the screen.
	 * You can define the background image as well.
	 * 
	 * @param bgImageInput, You can pass background image with this param.
	 * 
	 * 
	  * @param outputPath, You can pass output path of the video.
	  * @return command Array
	 * @throws IOException 
	  */
	public String[] animateSingleFrameOnCenterOfScreenFemale(String bgImageInput, String outputPath) throws IOException {
		ArrayList<String> cmd = new ArrayList<String>();
		
		cmd.add(ffmpegLibPath);
		cmd.add("-i");
		cmd.add(new File(bgImageInput).getCanonicalPath());
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		
		/*****	Male & Female Center Animation : Start	******/
		String centerFemaleUri = Environment.getExternalStorageDirectory().toString() + "/" + "LovePhotoVideos" + File.separator + "rotation" + File.separator + "female_center" + File.separator;
		// Frames for this effect come from the rotation/female_center folder.
		String finalUri = centerFemaleUri + "Frame_%d.png";
		cmd.add(finalUri);
		/*****	Male & Female Center Animation : End	******/
		
		cmd.add("-r");
		cmd.add("4");
		cmd.add("-i");
		cmd.add(android.os.Environment.getExternalStorageDirectory() + File.separator + "LovePhotoVideos" + File.separator + "female" + File.separator + "Frame_%d.png");
		cmd.add("-filter_complex");
		cmd.add("[0:v] setpts=PTS-STARTPTS[background];"
				+ "[1:v] setpts=PTS-STARTPTS[foreground1];"
				+ "[background][foreground1] overlay=x=(main_w-overlay_w)/2:y=main_h/2-overlay_h/2:enable='between(t,0,5)'  ");
		cmd.add("-s");//frame size
		cmd.add(AppConstant.VIDEO_WIDTH+"x"+AppConstant.VIDEO_HEIGHT);
		cmd.add("-shortest");
		cmd.add("-codec:v");//video codec
		cmd.add("libx264");
		cmd.add("-preset");
		cmd.add("ultrafast");
		cmd.add("-strict");
		cmd.add("experimental");
		cmd.add("-b:a");
		cmd.add("32k");
		cmd.add("-t");
		cmd.add("5");
		cmd.add("-y");
		File fileOut = new File(outputPath);
		try {
			cmd.add(fileOut.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return cmd.toArray(new String[cmd.size()]);
		
	}
	
/***************************************  END: Slide Show effetcs  ***********************************************************/

}
