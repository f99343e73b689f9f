/*
 * Shows a grid of images loaded by Universal Image Loader, one cell per entry of the text list,
 * with each cell's caption hidden. The constructor keeps the caller's image and text lists,
 * initialises the process-wide ImageLoader singleton, and builds display options that show the
 * launcher icon while loading, for an empty URI and on failure, caching results in memory and on
 * disk. getView inflates a fresh cell, starts the image load, and drives the cell's ProgressBar
 * from the loader's callbacks.
 */
package com.vk.jalnelix.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrinex.satswaminarayan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SwamiVideoFinalAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<String> image = new ArrayList<String>();
	List<String> text = new ArrayList<String>();
	private Activity activity;
	ImageLoader	imageLoader;
	DisplayImageOptions options;
	
	public SwamiVideoFinalAdapter(Activity activity,List<String> image,List<String> text) {
		this.activity = activity;
		this.image = image;
		this.text=text;
		imageLoader=ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		
		// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888. This halves bitmap
		// memory but drops transparency.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		
	}

	@Override
	public int getCount() {
		// The count follows text, but getView also reads image at the same index, so image needs
		// at least as many entries as text.
		return text.size();
	}

	@Override
	public Object getItem(int location) {
		return text.get(location);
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

		ImageView iv_activityimage = (ImageView) vi.findViewById(R.id.iv_activitygridimage);
		TextView tv_activitytext = (TextView) vi.findViewById(R.id.tv_activitygridtext);
		// The caption is hidden with GONE, so it takes no space even though its text is still set
		// below.
		tv_activitytext.setVisibility(View.GONE);
		final ProgressBar progbar=(ProgressBar) vi.findViewById(R.id.progbar);
		ImageLoader.getInstance().displayImage(image.get(position), iv_activityimage, options, new SimpleImageLoadingListener() {
		     @Override
			 public void onLoadingStarted(String imageUri, View view) {
		    	 // The bar is reset to 0 so that each load starts from an empty bar before any
		    	 // progress callback arrives.
		    	 progbar.setProgress(0);
		         progbar.setVisibility(View.VISIBLE);
		     }
		     @Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		    	 // The bar is hidden on both failure and completion, so the launcher icon set for
		    	 // failure is not covered by a stalled bar.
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
					// 300 of 1200 bytes gives round(100.0f*300/1200) = 25. The float multiply
					// comes first, so the division is not truncated to 0 as integer division would
					// be.
					int progress = Math.round(100.0f * current / total);
					progbar.setProgress(progress);
				}
			});
		tv_activitytext.setText(text.get(position));
		return vi;
	}

}
