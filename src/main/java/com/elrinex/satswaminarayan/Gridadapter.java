/*
 * Feeds a grid from two parallel lists, one of image URLs and one of captions, where a position
 * indexes both. The item count comes from the image list, so the caption list must be at least as
 * long. Each row is inflated from activitygriditem, gets its image loaded asynchronously through
 * the shared ImageLoader, and gets its caption set.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Gridadapter extends BaseAdapter {

	Activity activity;
	List<String> image = new ArrayList<String>();
	List<String> text = new ArrayList<String>();
	LayoutInflater inflater;
	ImageLoader imageLoader;

	public Gridadapter(Activity activity, List<String> image, List<String> text) {
		this.activity = activity;
		this.image = image;
		this.text = text;
		// ImageLoader is a process-wide singleton; the adapter initialises it with default
		// settings before any getView call needs it.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));

	}

	@Override
	public int getCount() {
		return image.size();
	}

	@Override
	public Object getItem(int position) {
		return image.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activitygriditem, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_activitygridtext);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_activitygridimage);
         Log.d("iiii", image.get(position));
         
			// displayImage returns at once and fills iv when the download finishes.
			imageLoader.displayImage(image.get(position), iv);
		
		tv.setText(text.get(position));
		return view;
	}

}
