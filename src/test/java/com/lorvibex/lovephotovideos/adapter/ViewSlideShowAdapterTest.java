package com.lorvibex.lovephotovideos.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorvibex.lovephotovideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ViewSlideShowAdapterTest {

	@Test
	public void aRowShowsTheMomentItsNameGivesOrTheEpochsStart() {
		ViewSlideShowAdapter adapter = new ViewSlideShowAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<String>(Arrays.asList("1400000000000.mp4", "holiday.mp4")));
		SimpleDateFormat format = new SimpleDateFormat("MMM dd hh:mm aaa");

		assertEquals(format.format(new Date(1400000000000L)), label(adapter, 0));
		assertEquals(format.format(new Date(0)), label(adapter, 1));
	}

	private static String label(ViewSlideShowAdapter adapter, int position) {
		return ((TextView) adapter.getView(position, null, null).findViewById(R.id.textView_filename))
				.getText().toString();
	}
}
