/*
 * Gson target for a download address: URL list, uri and size, read only by toString.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadAddr{

	/**
	 * Gson fills this from "url_list"; a missing key leaves null and an empty array leaves an
	 * empty list.
	 */
	@SerializedName("url_list")
	private List<String> urlList;

	/**
	 * Defaults to 0 when the key is absent.
	 */
	@SerializedName("width")
	private int width;

	@SerializedName("uri")
	private String uri;

	@SerializedName("height")
	private int height;

	@Override
 	public String toString(){
		return 
			"DownloadAddr{" + 
			"url_list = '" + urlList + '\'' + 
			",width = '" + width + '\'' + 
			",uri = '" + uri + '\'' + 
			",height = '" + height + '\'' + 
			"}";
		}
}
