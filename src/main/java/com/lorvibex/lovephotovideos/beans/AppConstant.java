/*
 * Holds app-wide constants: video and scaled-image dimensions, the folder name used under
 * Pictures/StudioVideos, and arrays of resource ids.
 */
package com.lorvibex.lovephotovideos.beans;

import com.lorvibex.lovephotovideos.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppConstant {
	
	public static final int VIDEO_WIDTH = 640;
	
	public static final int VIDEO_HEIGHT = 360;
	
	public static final int SELECTED_IMAGE_SCALED_WIDTH = 450;
	
	public static final int SELECTED_IMAGE_SCALED_HEIGHT = 300;
	
	public static final String APP_FOLDER = "LovePhotoVideos";
	
	/**
	 * Static and mutable, and null until some code assigns it.
	 */
	public static ImageLoader sImageLoader ;
	
	/**
	 * Comma-separated pairs whose second part is an expression in main_w and overlay_w.
	 */
	public static final String time_width_to_move_slide_right_to_left = "100,main_w/2+(overlay_w/2)*10";
	
	public static final String time_width_to_move_slide = "100,main_w/2-overlay_w";
	

	public static int[] BACKGROUND_ARRAY = {R.raw.love001,R.raw.love002,R.raw.love003};
	
	public static int[] VIDEO_FRAMES = {R.drawable.bg1,R.drawable.bg2,R.drawable.bg3};
	
}
