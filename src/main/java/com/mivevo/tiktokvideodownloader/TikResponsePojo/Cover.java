/*
 * Gson target for a cover image: a URL list, uri and size; getCoverstr returns the URL list.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cover{

	/**
	 * Null if the key is absent; an empty JSON array gives an empty list.
	 */
	@SerializedName("url_list")
	private List<String> url_list;

	@SerializedName("width")
	private int width;

	@SerializedName("uri")
	private String uri;

	@SerializedName("height")
	private int height;


	/**
	 * Returns the list itself, so a caller's changes show here, and it is null when url_list was
	 * absent.
	 */
	public List<String> getCoverstr(){
		return url_list;
	}

	@Override
 	public String toString(){
		return 
			"Cover{" + 
			"url_list = '" + url_list + '\'' + 
			",width = '" + width + '\'' + 
			",uri = '" + uri + '\'' + 
			",height = '" + height + '\'' + 
			"}";
		}
}
