/*
 * Shows a grid of images with captions, taking URLs and caption texts from two lists at the same
 * index. The constructor initialises the shared ImageLoader singleton. getView inflates a fresh
 * activitygriditem cell, loads the image with the loader's default display options, and sets the
 * caption.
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

public class Swamivideothumbnailgridadapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<String> image = new ArrayList<String>();
	List<String> text = new ArrayList<String>();
	private Activity activity;
	ImageLoader	imgloader;
	ImageView iv_activityimage; 
	TextView tv_activitytext;
	
	public Swamivideothumbnailgridadapter(Activity activity,List<String> image,List<String> text) {
		this.activity = activity;
		this.image = image;
		this.text=text;
		imgloader=ImageLoader.getInstance();
		imgloader.init(ImageLoaderConfiguration.createDefault(activity));
		
		
	}
	
	@Override
	public int getCount() {
		// The row count comes from image, while text is read at the same index, so text must be at
		// least as long as image.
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
		
		// With no options argument, no placeholder or failure image is set here; only the loader's
		// defaults apply.
		imgloader.displayImage(image.get(position), iv_activityimage);		
		tv_activitytext.setText(text.get(position));
		return vi;
	}


}
