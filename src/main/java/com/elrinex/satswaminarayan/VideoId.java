/*
 * Wraps a YouTubeId built from the given id string, adding nothing further.
 */
package com.elrinex.satswaminarayan;

public class VideoId extends YouTubeId{
	public VideoId(String pId) {
		super(pId);
	}
}
