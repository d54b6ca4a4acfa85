package com.lorvibex.lovephotovideos.crop;

/**
 * One image of an IImageList.
 */
public interface IImage {
}
