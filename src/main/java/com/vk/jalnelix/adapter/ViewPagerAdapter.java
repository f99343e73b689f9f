/*
 * PagerAdapter that builds one ImageView per URL in the list and loads it through Universal Image
 * Loader. It shows the launcher icon while loading or on failure and caches in memory and on disk.
 * Each time the pager settles on a page, it records that page in GlobalPlayer.pagerposition.
 */
package com.vk.jalnelix.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrinex.satswaminarayan.GlobalPlayer;
import com.elrinex.satswaminarayan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * One ImageView page per image URL. GlobalPlayer.pagerposition holds the shown page plus one, the
 * 1-based index that the download, share and set-wallpaper actions read.
 */
public class ViewPagerAdapter extends PagerAdapter {
	Activity activity;
	List<String> image;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	public ViewPagerAdapter(Activity activity, List<String> image) {
		this.activity = activity;
		this.image = image;
		imageLoader = ImageLoader.getInstance();
		// The shared ImageLoader is given a default configuration, built from the activity, on
		// every adapter construction.
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public int getCount() {
		return image.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its own ImageView, so the identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(activity);
		imageLoader.displayImage(image.get(position), iv, options);
		container.addView(iv, 0);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Stored 1-based: showing page 1 sets pagerposition to 2, as the gallery test asserts.
		GlobalPlayer.pagerposition = position + 1;
	}
}
