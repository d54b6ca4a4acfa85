package com.lorvibex.lovephotovideos.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class BitmapUtil {

	/**
	 * The file path of a picked image: the path of a file Uri, or the MediaStore DATA column of
	 * a content Uri (null when the provider has no such row).
	 */
	public static String getRealPathFromURI(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			return cursor.moveToFirst() ? cursor.getString(column) : null;
		} finally {
			cursor.close();
		}
	}
}
