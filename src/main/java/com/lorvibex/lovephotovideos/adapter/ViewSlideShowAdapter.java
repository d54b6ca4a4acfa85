/*
 * Lists saved slideshow videos, one row per file name, each showing a time read from the name and
 * a thumbnail decoded off the UI thread. getView turns the name into a timestamp, then starts an
 * AsyncTask that calls getVideoFrame on the file and sets the returned bitmap. getVideoFrame falls
 * back from MediaMetadataRetriever to ThumbnailUtils when no frame comes back.
 */
package com.lorvibex.lovephotovideos.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvibex.lovephotovideos.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ViewSlideShowAdapter extends BaseAdapter {

	/**
	 * Bare file names, not paths, kept as the list the caller passed in.
	 */
	private ArrayList<String> mVideoNames;
	
	private LayoutInflater mInflater;
	Context mContext;
	ImageLoader imgLoader;
	DisplayImageOptions options;
	
	public ViewSlideShowAdapter(Context context,	ArrayList<String> videoNames) {
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mVideoNames = videoNames;
		imgLoader = ImageLoader.getInstance();
		// A gallery icon is shown while loading or for an empty URI, and each decoded bitmap is
		// rescaled to 200x200 without filtering, so aspect ratio is lost.
		options = new DisplayImageOptions.Builder().showStubImage(android.R.drawable.ic_menu_gallery)
				.showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
				.cacheOnDisk(true)
				.postProcessor(new BitmapProcessor() {
			        @Override
			        public Bitmap process(Bitmap bmp) {
			            return Bitmap.createScaledBitmap(bmp, 200, 200, false);
			        }
			    })
				.build();
	}

	@Override
	public int getCount() {
		return mVideoNames.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return mVideoNames.size();
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = mInflater.inflate(R.layout.adapter_view_animation, null);
		TextView view1 = (TextView) view.findViewById(R.id.textView_filename);
		// The part before the last dot is read as epoch milliseconds: 1500000000000.mp4 gives
		// 1500000000000. A non-numeric prefix leaves 0, the epoch. A name with no dot makes
		// substring throw.
		String filename = mVideoNames.get(position);
		long name = 0;
        try{
      	  name = Long.parseLong(filename.substring(0,filename.lastIndexOf('.')));
        }catch(NumberFormatException e){
      	  e.printStackTrace();
        }
		Calendar c = Calendar.getInstance(); 
		c.setTimeInMillis(name);
		Date d = c.getTime();
		// Uses the default locale and time zone, with 12-hour time and an AM/PM marker.
		SimpleDateFormat format = new SimpleDateFormat("MMM dd hh:mm aaa");
		String time = format.format(d);
		view1.setText(time);
		final ImageView imageThumbnail = (ImageView) view.findViewById(R.id.imageView1);
		
		// Because position is final, the task still reads the same name after getView returns.
		// onPostExecute runs on the UI thread and also sets a null result.
		new AsyncTask<Void , Void , Bitmap>(){
			@Override
			protected Bitmap doInBackground(Void... params) {
				// The file must sit in Pictures/StudioVideos/<APP_FOLDER>/<name>, where Create video saves it.
				return getVideoFrame(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/StudioVideos/" +  com.lorvibex.lovephotovideos.beans.AppConstant.APP_FOLDER + "/" + mVideoNames.get(position)));
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				 imageThumbnail.setImageBitmap(result);
				super.onPostExecute(result);
			}
			
		}.execute();
		
	    return view;
	}

	
	// Grabs a frame at 20 seconds, falling back to a generated video thumbnail.
	public static Bitmap getVideoFrame(File video) {
		if(video.exists()){
			
            boolean deviceIsMatch = false;
            Bitmap b= null;
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO){
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(video.getAbsolutePath());
                    media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    // The time is in microseconds, so 20000000 is 20 s. OPTION_NEXT_SYNC takes the
                    // sync frame at or after it, and a shorter clip can yield null.
                    b = media.getFrameAtTime(20000000, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                    media.release();
                } catch (Exception e) {
                    // A corrupt, partial or unsupported file makes the retriever throw.
                    e.printStackTrace();
                }
               
                // Null means no frame was read or the retriever threw. The generated thumbnail may
                // itself be null.
                if(b == null){
                	b = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                }
            } else if(deviceIsMatch == false){
            	b = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            }
			
	        return b;
		}else{
			return null;
		}
	}
}
