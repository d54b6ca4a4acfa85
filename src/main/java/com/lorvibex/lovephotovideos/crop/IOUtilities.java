package com.lorvibex.lovephotovideos.crop;

import java.io.IOException;
import java.io.InputStream;

public class IOUtilities {

	/** Closes the stream, if any, and ignores a failure to close it. **/
	public static void closeStream(InputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
