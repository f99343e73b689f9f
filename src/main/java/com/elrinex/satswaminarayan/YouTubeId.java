package com.elrinex.satswaminarayan;

/**
 * The id of one YouTube video.
 */
public class YouTubeId {
	protected String mId;

	public YouTubeId(String pId) {
		mId = pId;
	}

	public String getId() {
		return mId;
	}
}
