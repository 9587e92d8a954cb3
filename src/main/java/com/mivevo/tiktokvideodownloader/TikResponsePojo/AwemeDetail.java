/*
 * Gson target for one post's detail. Nested objects such as Music, Author and Video are parsed by
 * their own model classes, and keys with no fixed shape are kept as Object or List<Object>. Only
 * getVideo and getAwemeId expose data: callers reach the media through getVideo and identify the
 * post by its aweme_id string. toString prints every field.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwemeDetail{

	/**
	 * A List<Object> holds Gson's generic values; an empty JSON array gives an empty list, while a
	 * missing key gives null.
	 */
	@SerializedName("video_labels")
	private List<Object> video_labels;

	/**
	 * A boolean defaults to false when its key is absent, so a response without prevent_download
	 * reads the same as one with false.
	 */
	@SerializedName("prevent_download")
	private boolean prevent_download;

	@SerializedName("cmt_swt")
	private boolean cmt_swt;

	@SerializedName("is_vr")
	private boolean is_vr;

	/**
	 * An int stays 0 when absent. A JSON number with a fraction or outside int range makes Gson
	 * fail the whole parse instead of truncating it.
	 */
	@SerializedName("item_comment_settings")
	private int item_comment_settings;

	/**
	 * Parsed with Music's own annotations; null when the key is missing or holds JSON null.
	 */
	@SerializedName("music")
	private Music music;

	/**
	 * Object-typed, so any JSON shape is accepted here and nothing beyond toString reads it.
	 */
	@SerializedName("nickname_position")
	private Object nickname_position;

	@SerializedName("comment_list")
	private Object comment_list;

	@SerializedName("video_control")
	private VideoControl video_control;

	@SerializedName("uniqid_position")
	private Object uniqid_position;

	@SerializedName("is_relieve")
	private boolean is_relieve;

	@SerializedName("create_time")
	private int create_time;

	/**
	 * Author keeps every key as a plain Object, so this gives no typed access to author data.
	 */
	@SerializedName("author")
	private Author author;

	@SerializedName("is_pgcshow")
	private boolean is_pgcshow;

	@SerializedName("image_infos")
	private Object image_infos;

	@SerializedName("origin_comment_ids")
	private Object origin_comment_ids;

	@SerializedName("risk_infos")
	private RiskInfos risk_infos;

	@SerializedName("commerce_config_data")
	private Object commerce_config_data;

	@SerializedName("user_digged")
	private int user_digged;

	@SerializedName("long_video")
	private Object long_video;

	@SerializedName("collect_stat")
	private int collect_stat;

	@SerializedName("is_ads")
	private boolean is_ads;

	/**
	 * The only long in this class, so a value beyond int range still parses; past long range, it
	 * fails.
	 */
	@SerializedName("author_user_id")
	private long author_user_id;

	/**
	 * Null when absent; a JSON number or boolean here arrives as its text.
	 */
	@SerializedName("share_url")
	private String share_url;

	@SerializedName("position")
	private Object position;

	@SerializedName("region")
	private String region;

	@SerializedName("geofencing")
	private List<Object> geofencing;

	/**
	 * Parsed into Status; null when the key is missing.
	 */
	@SerializedName("status")
	private Status status;

	@SerializedName("desc")
	private String desc;

	@SerializedName("label_top")
	private LabelTop label_top;

	@SerializedName("item_react")
	private int item_react;

	@SerializedName("vr_type")
	private int vr_type;

	@SerializedName("distance")
	private String distance;

	@SerializedName("xigua_task")
	private XiguaTask xigua_task;

	@SerializedName("challenge_position")
	private Object challenge_position;

	/**
	 * The one nested object handed out, through getVideo; null when "video" is missing.
	 */
	@SerializedName("video")
	private Video video;

	@SerializedName("bodydance_score")
	private int bodydance_score;

	/**
	 * Parsed as an int, so a fractional duration fails the parse.
	 */
	@SerializedName("duration")
	private int duration;

	@SerializedName("is_hash_tag")
	private int is_hash_tag;

	@SerializedName("rate")
	private int rate;

	@SerializedName("desc_language")
	private String desc_language;

	@SerializedName("interaction_stickers")
	private Object interaction_stickers;

	@SerializedName("video_text")
	private List<Object> video_text;

	@SerializedName("distribute_type")
	private int distribute_type;

	@SerializedName("is_fantasy")
	private boolean is_fantasy;

	@SerializedName("share_info")
	private ShareInfo share_info;

	/**
	 * A JSON object or array under this key fails the parse, since Gson reads a String only from a
	 * string, number, boolean or null.
	 */
	@SerializedName("misc_info")
	private String misc_info;

	@SerializedName("with_promotional_music")
	private boolean with_promotional_music;

	@SerializedName("sort_label")
	private String sort_label;

	@SerializedName("is_top")
	private int is_top;

	@SerializedName("cha_list")
	private List<Object> cha_list;

	@SerializedName("promotions")
	private List<Object> promotions;

	/**
	 * Kept as a String, so a long numeric id keeps every digit even if the JSON sends it as a
	 * number.
	 */
	@SerializedName("aweme_id")
	private String aweme_id;

	@SerializedName("text_extra")
	private List<Object> text_extra;

	@SerializedName("item_duet")
	private int item_duet;

	@SerializedName("group_id")
	private String group_id;

	@SerializedName("label_top_text")
	private Object label_top_text;

	@SerializedName("aweme_type")
	private int aweme_type;

	/**
	 * Parsed into Statistics; nothing here reads it except toString.
	 */
	@SerializedName("statistics")
	private Statistics statistics;

	/**
	 * Returns the parsed Video directly, so a caller must handle null when the response lacked
	 * "video".
	 */
	public Video getVideo(){
		return video;
	}

	/**
	 * Null when the response had no aweme_id.
	 */
	public String getAwemeId(){
		return aweme_id;
	}

	@Override
 	public String toString(){
		// Nested objects print through their own toString inside the quotes, for example music =
		// 'Music{prevent_download = 'false',...}', and a missing one prints as 'null'.
		return 
			"AwemeDetail{" + 
			"video_labels = '" + video_labels + '\'' + 
			",prevent_download = '" + prevent_download + '\'' +
			",cmt_swt = '" + cmt_swt + '\'' + 
			",is_vr = '" + is_vr + '\'' + 
			",item_comment_settings = '" + item_comment_settings + '\'' + 
			",music = '" + music + '\'' + 
			",nickname_position = '" + nickname_position + '\'' + 
			",comment_list = '" + comment_list + '\'' + 
			",video_control = '" + video_control + '\'' + 
			",uniqid_position = '" + uniqid_position + '\'' + 
			",is_relieve = '" + is_relieve + '\'' + 
			",create_time = '" + create_time + '\'' + 
			",author = '" + author + '\'' + 
			",is_pgcshow = '" + is_pgcshow + '\'' + 
			",image_infos = '" + image_infos + '\'' + 
			",origin_comment_ids = '" + origin_comment_ids + '\'' + 
			",risk_infos = '" + risk_infos + '\'' + 
			",commerce_config_data = '" + commerce_config_data + '\'' + 
			",user_digged = '" + user_digged + '\'' + 
			",long_video = '" + long_video + '\'' + 
			",collect_stat = '" + collect_stat + '\'' + 
			",is_ads = '" + is_ads + '\'' + 
			",author_user_id = '" + author_user_id + '\'' + 
			",share_url = '" + share_url + '\'' +
			",position = '" + position + '\'' + 
			",region = '" + region + '\'' + 
			",geofencing = '" + geofencing + '\'' + 
			",status = '" + status + '\'' + 
			",desc = '" + desc + '\'' + 
			",label_top = '" + label_top + '\'' + 
			",item_react = '" + item_react + '\'' + 
			",vr_type = '" + vr_type + '\'' + 
			",distance = '" + distance + '\'' + 
			",xigua_task = '" + xigua_task + '\'' + 
			",challenge_position = '" + challenge_position + '\'' + 
			",video = '" + video + '\'' + 
			",bodydance_score = '" + bodydance_score + '\'' + 
			",duration = '" + duration + '\'' + 
			",is_hash_tag = '" + is_hash_tag + '\'' + 
			",rate = '" + rate + '\'' + 
			",desc_language = '" + desc_language + '\'' + 
			",interaction_stickers = '" + interaction_stickers + '\'' + 
			",video_text = '" + video_text + '\'' + 
			",distribute_type = '" + distribute_type + '\'' + 
			",is_fantasy = '" + is_fantasy + '\'' + 
			",share_info = '" + share_info + '\'' + 
			",misc_info = '" + misc_info + '\'' + 
			",with_promotional_music = '" + with_promotional_music + '\'' + 
			",sort_label = '" + sort_label + '\'' + 
			",is_top = '" + is_top + '\'' + 
			",cha_list = '" + cha_list + '\'' + 
			",promotions = '" + promotions + '\'' + 
			",aweme_id = '" + aweme_id + '\'' + 
			",text_extra = '" + text_extra + '\'' + 
			",item_duet = '" + item_duet + '\'' + 
			",group_id = '" + group_id + '\'' + 
			",label_top_text = '" + label_top_text + '\'' + 
			",aweme_type = '" + aweme_type + '\'' + 
			",statistics = '" + statistics + '\'' + 
			"}";
		}
}
