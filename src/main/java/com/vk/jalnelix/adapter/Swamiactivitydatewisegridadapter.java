/*
 * Shows a grid of square images, each with a caption and a date, taken from three lists passed to
 * the constructor. The constructor initialises the shared ImageLoader singleton and builds display
 * options that use the launcher icon as the placeholder while loading, for an empty URI and on
 * failure, with memory and disk caching. getView inflates a fresh cell, logs the image URL, loads
 * the image while showing progress on the cell's ProgressBar, and then fills in the caption and
 * date.
 */
package com.vk.jalnelix.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrinex.satswaminarayan.R;
import com.elrinex.satswaminarayan.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class Swamiactivitydatewisegridadapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<String> image = new ArrayList<String>();
	List<String> text = new ArrayList<String>();
	List<String> date = new ArrayList<String>();
	private Activity activity;
	ImageLoader	imageLoader;
	DisplayImageOptions options;
	/**
	 * These views are adapter fields, so each getView call overwrites them and they refer only to
	 * the most recently built cell.
	 */
	SquareImageView	iv_activityimage;
	TextView tv_activitytext,tv_date;
	public Swamiactivitydatewisegridadapter(Activity activity,List<String> image,List<String> text,List<String> date) {
		this.activity = activity;
		this.image = image;
		this.text=text;
		this.date = date;
		imageLoader=ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so this configuration is shared with every
		// other adapter that initialises it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		
	}

	@Override
	public int getCount() {
		// The row count comes from image, while text and date are read at the same index, so both
		// must be at least as long as image.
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
		View vi = inflater.inflate(R.layout.activitydatewisegriditem, null);

		iv_activityimage = (SquareImageView) vi.findViewById(R.id.iv_activitydatewisegridimage);
		tv_activitytext = (TextView) vi.findViewById(R.id.tv_activitydatewisegridtext);
		tv_date = (TextView) vi.findViewById(R.id.tv_date);
		// Logs each image URL under the tag "img" as its cell is built.
		Log.d("img", image.get(position));
		final ProgressBar progbar=(ProgressBar) vi.findViewById(R.id.progbar);
		ImageLoader.getInstance().displayImage(image.get(position), iv_activityimage, options, new SimpleImageLoadingListener() {
		     @Override
			public void onLoadingStarted(String imageUri, View view) {
		    	 progbar.setProgress(0);
		         // The bar becomes visible only when a load actually starts, and the failure and
		         // completion callbacks hide it again.
		         progbar.setVisibility(View.VISIBLE);
		     }
		     @Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		    	 progbar.setVisibility(View.GONE);
		     }
		     @Override
		 public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		    	 progbar.setVisibility(View.GONE);
		     }
		   }, new ImageLoadingProgressListener() {
				
				@Override
				public void onProgressUpdate(String imageUri, View view, int current,
						int total) {
					// 512 of 2048 bytes gives round(100.0f*512/2048) = 25. The float multiply
					// keeps the division from truncating to 0.
					int progress = Math.round(100.0f * current / total);
					progbar.setProgress(progress);
				}
			});
		tv_activitytext.setText(text.get(position));
		tv_date.setText(date.get(position));
		
		return vi;
	}

}
