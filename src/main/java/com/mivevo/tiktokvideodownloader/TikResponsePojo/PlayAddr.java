/*
 * Gson target for a playable media address: URL list, uri, url_key and size; getUrlList returns
 * the URLs.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayAddr{

	/**
	 * Null when the key is absent; an empty JSON array gives an empty list.
	 */
	@SerializedName("url_list")
	private List<String> urlList;

	@SerializedName("width")
	private int width;

	@SerializedName("uri")
	private String uri;

	/**
	 * Null when absent; a number here arrives as its text.
	 */
	@SerializedName("url_key")
	private String urlKey;

	@SerializedName("height")
	private int height;

	/**
	 * Returns the parsed list directly, so a caller taking get(0) must handle both null and an
	 * empty list.
	 */
	public List<String> getUrlList(){
		return urlList;
	}

	@Override
 	public String toString(){
		return 
			"PlayAddr{" + 
			"url_list = '" + urlList + '\'' + 
			",width = '" + width + '\'' + 
			",uri = '" + uri + '\'' + 
			",url_key = '" + urlKey + '\'' + 
			",height = '" + height + '\'' + 
			"}";
		}
}
