package com.vk.jalnelix.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * List rows showing the video titles; urls holds each row's video at the same index.
 */
public class VideoAdapter extends ArrayAdapter<String> {
	List<String> urls;

	public VideoAdapter(Activity activity, List<String> titles, List<String> urls) {
		super(activity, android.R.layout.simple_list_item_1, titles);
		this.urls = urls;
	}
}
