/*
 * Gson target for an image entry: a URL list, a uri and two int sizes, all read only by toString.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvatarMedium{

	/**
	 * Null when the key is absent; an empty JSON array gives an empty list.
	 */
	@SerializedName("url_list")
	private List<String> url_list;

	/**
	 * Stays 0 when the key is absent.
	 */
	@SerializedName("height")
	private int height;

	@SerializedName("uri")
	private String uri;

	@SerializedName("width")
	private int width;

	@Override
 	public String toString(){
		return 
			"AvatarMedium{" + 
			"url_list = '" + url_list + '\'' + 
			",width = '" + height + '\'' +
			",uri = '" + uri + '\'' + 
			",height = '" + width + '\'' + 
			"}";
		}
}
