/*
 * Gson target for a thumbnail cover: URL list, uri and size, read only by toString.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverThumb{

	/**
	 * Parsed from "url_list" despite the camelCase name; null when the key is missing.
	 */
	@SerializedName("url_list")
	private List<String> urlList;

	/**
	 * Stays 0 when absent.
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
			"CoverThumb{" + 
			"url_list = '" + urlList + '\'' + 
			",width = '" + width + '\'' + 
			",uri = '" + uri + '\'' + 
			",height = '" + height + '\'' + 
			"}";
		}
}
