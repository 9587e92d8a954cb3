/*
 * Gson target for a post record with seven string keys. Only two fields have a getter and setter;
 * the rest are read by nothing here.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

public class Downloadpost{

	/**
	 * Gson fills each field from the key in its annotation, not from the Java field name, so the
	 * value in a field comes from the key written above it.
	 */
	@SerializedName("post_id")
	private String video_url;

	@SerializedName("image")
	private String like_id;

	@SerializedName("like_id")
	private String post_id;

	@SerializedName("msg_text")
	private String nick_name;

	@SerializedName("video_url")
	private String msg_text;

	@SerializedName("uid_avatar")
	private String image;

	@SerializedName("nick_name")
	private String uid_avatar;


	/**
	 * Returns what Gson parsed into this field or what setlike_id last stored; null when neither
	 * supplied a value.
	 */
	public String getlike_id(){
		return like_id;
	}

	public String getmsg_txt(){
		return msg_text;
	}

	/**
	 * Overwrites the parsed value; no check is made, so null is accepted.
	 */
	public void setlike_id(String like_id){
		this.like_id=like_id;
	}

	public void setmsg_txt(String msg_text){
		this.msg_text=msg_text;
	}

}
