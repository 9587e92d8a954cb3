package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model. Every field is typed Object, so Gson fills each one with whatever JSON shape
 * arrives: map, list, number or string. The fields have no accessors, and only toString reads
 * them.
 */
public class Author{

	@SerializedName("cover_url")
	private Object followers_detail;

	@SerializedName("item_list")
	private Object new_story_cover;

	@SerializedName("ad_cover_url")
	private Object cha_list;

	@SerializedName("platform_sync_info")
	private Object relative_users;

	@SerializedName("followers_detail")
	private Object geofencing;

	@SerializedName("new_story_cover")
	private Object platform_sync_info;

	@SerializedName("type_label")
	private Object typeLabelInfo;

	@SerializedName("geofencing")
	private Object item_list;

	@SerializedName("cha_list")
	private Object cover_url;

	@SerializedName("relative_users")
	private Object type_label;


	/**
	 * For logging only. A null field prints as 'null'.
	 */
	@Override
	public String toString(){
		return 
			"Author{" + 
			"cover_url = '" + followers_detail + '\'' + 
			",item_list = '" + new_story_cover + '\'' +
			",ad_cover_url = '" + cha_list + '\'' + 
			",platform_sync_info = '" + relative_users + '\'' + 
			",followers_detail = '" + geofencing + '\'' + 
			",new_story_cover = '" + platform_sync_info + '\'' + 
			",type_label = '" + typeLabelInfo + '\'' +
			",geofencing = '" + item_list + '\'' + 
			",cha_list = '" + cover_url + '\'' +
			",relative_users = '" + type_label + '\'' +

			"}";
		}
}
