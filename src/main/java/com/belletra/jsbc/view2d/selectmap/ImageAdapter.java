/*
 * Supplies a Gallery with one picture per catalogue map, in Init.ALL_MAP order, so a gallery
 * position equals a catalogue index.
 */
package com.belletra.jsbc.view2d.selectmap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.belletra.jsbc.constant.Constant;
import com.belletra.jsbc.view2d.init2d.Init;

/**
 * One card a map of Init.ALL_MAP (drawable map_<id>), sized from the screen.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	public ImageAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return Init.ALL_MAP.size();
	}

	@Override
	public Object getItem(int position) {
		return Init.ALL_MAP.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call builds a new ImageView. The drawable is found
		// by name, for example map_50 for id 50. When none exists, getIdentifier returns 0 and the
		// card shows no image.
		ImageView card = new ImageView(mContext);
		card.setImageResource(mContext.getResources().getIdentifier(
				"map_" + Init.ALL_MAP.get(position).getId(), "drawable", mContext.getPackageName()));
		card.setScaleType(ImageView.ScaleType.FIT_XY);
		// Integer division: on an 800 by 480 screen each card is 266 by 160.
		card.setLayoutParams(new Gallery.LayoutParams(Constant.SCREEN_WIDTH / 3,
				Constant.SCREEN_HEIGHT / 3));
		return card;
	}
}
