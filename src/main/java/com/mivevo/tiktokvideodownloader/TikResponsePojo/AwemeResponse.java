package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the video API's answer. aweme_detail is null when the API has no such video.
 */
public class AwemeResponse{

	/**
	 * Only this field has a getter; Gson fills the others, but nothing reads them.
	 */
	@SerializedName("aweme_detail")
	private AwemeDetail aweme_detail;

	@SerializedName("extra")
	private Extra extra;

	@SerializedName("log_pb")
	private LogPb log_pb;

	@SerializedName("status_code")
	private int status_code;

	public AwemeDetail getAwemeDetail(){
		return aweme_detail;
	}
}
