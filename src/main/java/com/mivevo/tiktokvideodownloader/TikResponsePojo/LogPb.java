/*
 * Gson target holding one string from a response, printed by toString.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

public class LogPb{

	@SerializedName("impr_id")
	private String impr_id;

	@Override
 	public String toString(){
		// An absent impr_id prints as 'null'.
		return 
			"LogPb{" + 
			"impr_id = '" + impr_id + '\'' + 
			"}";
		}
}
