/*
 * Gson target for an author object in a response: ten keys, each kept as a plain Object, read only
 * by toString.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

public class Author{

	/**
	 * As an Object, this accepts any JSON shape (object, array, string, number or null) in Gson's
	 * generic form; a missing key leaves null.
	 */
	@SerializedName("cover_url")
	private Object cover_url;

	@SerializedName("item_list")
	private Object item_list;

	@SerializedName("ad_cover_url")
	private Object ad_cover_url;

	@SerializedName("platform_sync_info")
	private Object platform_sync_info;

	@SerializedName("followers_detail")
	private Object followers_detail;

	@SerializedName("new_story_cover")
	private Object new_story_cover;

	@SerializedName("type_label")
	private Object type_label;

	@SerializedName("geofencing")
	private Object geofencing;

	@SerializedName("cha_list")
	private Object cha_list;

	@SerializedName("relative_users")
	private Object relative_users;


	@Override
	public String toString(){
		// Wraps each value in quotes, so a missing key prints as 'null', for example cover_url =
		// 'null'.
		return 
			"Author{" + 
			"cover_url = '" + cover_url + '\'' + 
			",item_list = '" + item_list + '\'' +
			",ad_cover_url = '" + ad_cover_url + '\'' + 
			",platform_sync_info = '" + platform_sync_info + '\'' + 
			",followers_detail = '" + followers_detail + '\'' + 
			",new_story_cover = '" + new_story_cover + '\'' + 
			",type_label = '" + type_label + '\'' +
			",geofencing = '" + geofencing + '\'' + 
			",cha_list = '" + cha_list + '\'' +
			",relative_users = '" + relative_users + '\'' +

			"}";
		}
}
