package com.lorvibex.lovephotovideos.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.lorvibex.lovephotovideos.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture in extra "image-path". Save cuts its largest centred square, masked to a
 * heart when extra "heartCrop" is given, and writes it as PNG to temp_img.jpg in the external
 * storage root, where the caller reads it. Cancel, or a picture that does not decode, gives
 * RESULT_CANCELED.
 */
public class CropImage extends Activity {

	private Bitmap mBitmap;
	private boolean mHeartCrop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cropimage);

		mHeartCrop = getIntent().getStringExtra("heartCrop") != null;
		mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image-path"));
		if (mBitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		((ImageView) findViewById(R.id.image)).setImageBitmap(mBitmap);

		findViewById(R.id.discard).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(saveCroppedImage() ? RESULT_OK : RESULT_CANCELED);
				finish();
			}
		});
	}

	private boolean saveCroppedImage() {
		int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		Bitmap cropped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(cropped);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (mHeartCrop) {
			// The picture is kept only where the heart was drawn.
			canvas.drawPath(heartPath(size), paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		}
		canvas.drawBitmap(mBitmap, -(mBitmap.getWidth() - size) / 2,
				-(mBitmap.getHeight() - size) / 2, paint);

		File file = new File(Environment.getExternalStorageDirectory(), "temp_img.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG keeps the transparency outside the heart.
			cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			cropped.recycle();
		}
	}

	/** A heart filling a square of the given size, its tip at the bottom. **/
	private static Path heartPath(float s) {
		Path path = new Path();
		path.moveTo(s / 2, s / 5);
		path.cubicTo(s * 5 / 14, 0, 0, s / 15, s / 28, s * 2 / 5);
		path.cubicTo(s / 14, s * 2 / 3, s * 3 / 7, s * 5 / 6, s / 2, s);
		path.cubicTo(s * 4 / 7, s * 5 / 6, s * 13 / 14, s * 2 / 3, s * 27 / 28, s * 2 / 5);
		path.cubicTo(s, s / 15, s * 9 / 14, 0, s / 2, s / 5);
		path.close();
		return path;
	}
}
