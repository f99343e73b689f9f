/*
 * Shows a grid of images from a list of URLs, with the caption view hidden. Each cell is loaded
 * through the shared ImageLoader singleton without display options, so there is no placeholder and
 * no progress bar.
 */
package com.vk.jalnelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.satswaminarayan.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Swamiactivityfinalgridadapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<String> image = new ArrayList<String>();
	private Activity activity;
	ImageLoader	imageLoader;
	ImageView iv_activityimage;
	TextView tv_activitytext;
	public Swamiactivityfinalgridadapter(Activity activity,List<String> image) {
		this.activity = activity;
		this.image = image;
		
		imageLoader=ImageLoader.getInstance();
		// The configuration goes to the process-wide ImageLoader singleton that the other adapters
		// also initialise.
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		
	}

	@Override
	public int getCount() {
		// One cell per URL, and getItem returns that URL.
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
		View vi = inflater.inflate(R.layout.activitygriditem, null);

		iv_activityimage = (ImageView) vi.findViewById(R.id.iv_activitygridimage);
		tv_activitytext = (TextView) vi.findViewById(R.id.tv_activitygridtext);
		// With no options argument, the loader's default display options apply, so no placeholder
		// icon is set here.
		imageLoader.displayImage(image.get(position), iv_activityimage);
		// The layout's caption is hidden with GONE, so the image cell takes all the space.
		tv_activitytext.setVisibility(View.GONE);
		return vi;
	}

}
