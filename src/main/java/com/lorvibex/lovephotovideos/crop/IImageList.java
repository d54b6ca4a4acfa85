package com.lorvibex.lovephotovideos.crop;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Parcelable;

import java.io.IOException;
import java.util.HashMap;

/**
 * A collection of IImage objects, referenced by index (position in the
 * collection) and looked up by Uri.
 */
public interface IImageList extends Parcelable {
    /**
     * Valid positions for getImageAt and removeImageAt run from 0 to getCount() - 1.
     */
    public int getCount();

    /**
     * @return the IImage at the given position in the list.
     */
    public IImage getImageAt(int position);

    public IImage getImageForUri(Uri uri);

    /**
     * @return true iff there are 0 images in the list
     */
    boolean isEmpty();

    /**
     * Takes the ContentResolver the list reads through. close() takes no arguments.
     */
    void open(ContentResolver resolver);

    void close();

    /**
     * Removes the given image from the list.
     *
     * @return true iff the image was removed
     */
    boolean removeImage(IImage image);


    /**
     * Removes the image at the given index from the list.
     *
     * @return true iff the image was removed
     */
    boolean removeImageAt(int index);

    void deactivate();

    /**
     * Checks the thumbnail at a list position and reports failure as an IOException.
     */
    void checkThumbnail(int index) throws IOException;

    /**
     * @return the index in the list of the given image.
     */
    int getImageIndex(IImage image);
    
    /**
     * Bucket ids come back as string-to-string pairs.
     */
    HashMap<String, String> getBucketIds();
}
