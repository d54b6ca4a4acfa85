/*
 * Backs a ViewPager with one ImageView per drawable id. Pages are built on demand, added to the
 * container and removed when the pager drops them, and each page view also serves as its own key
 * object.
 */
package com.lorvibex.lovephotovideos.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page a drawable: each page shows the picture of one background.
 */
public class AdapterPager extends PagerAdapter {

	private Context mContext;
	private int[] mDrawableIds;

	public AdapterPager(Context context, int[] drawableIds) {
		mContext = context;
		mDrawableIds = drawableIds;
	}

	@Override
	public int getCount() {
		return mDrawableIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(mDrawableIds[position]);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the key, so an identity comparison
		// matches a key to its page.
		return view == object;
	}
}
