/*
 * Shows a list of images from a list of URLs, one cell per URL, using the otherimage_list_item
 * layout. The constructor initialises the shared ImageLoader singleton. getView logs each URL and
 * loads it with the loader's default display options.
 */
package com.vk.jalnelix.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrinex.satswaminarayan.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Swamiothergridadapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<String> image = new ArrayList<String>();
	private Activity activity;
	ImageLoader	imageLoader;
	ImageView iv_activityimage;
	
	public Swamiothergridadapter(Activity activity,List<String> image) {
		this.activity = activity;
		this.image = image;
		imageLoader=ImageLoader.getInstance();
		// This configuration goes to the process-wide ImageLoader singleton that the other
		// adapters also initialise.
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		
	}

	@Override
	public int getCount() {
		return image.size();
	}

	@Override
	public Object getItem(int location) {
		return image.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View vi = inflater.inflate(R.layout.otherimage_list_item, null);

		iv_activityimage = (ImageView) vi.findViewById(R.id.iv_otherimage);
		// Logs each image URL under the tag "img" as its cell is built.
		Log.d("img", image.get(position));
		// No display options are passed, so the loader's defaults apply and no placeholder is
		// shown.
		imageLoader.displayImage(image.get(position), iv_activityimage);
		return vi;
	}

}
