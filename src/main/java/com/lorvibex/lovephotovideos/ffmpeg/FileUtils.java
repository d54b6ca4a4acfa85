package com.lorvibex.lovephotovideos.ffmpeg;

import android.os.Environment;

import java.io.File;

public class FileUtils {

	/** The folder folderName under the public folder of the given type, made if missing. **/
	public static File getExtStoragePublicFolder(String type, String folderName) {
		File folder = new File(Environment.getExternalStoragePublicDirectory(type), folderName);
		folder.mkdirs();
		return folder;
	}
}
