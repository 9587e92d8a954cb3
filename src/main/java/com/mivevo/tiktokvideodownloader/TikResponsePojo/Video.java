package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a post's video. Only its play address is read.
 */
public class Video{

	/**
	 * Gson fills this from "play_addr"; the Java name differs from the key.
	 */
	@SerializedName("play_addr")
	private PlayAddr playAddr;

	/**
	 * Null when "play_addr" is absent, so callers must check it before reading the URL list.
	 */
	public PlayAddr getPlayAddr(){
		return playAddr;
	}
}
