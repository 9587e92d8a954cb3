/*
 * Gson target for response metadata: a long, a generic list and a string, printed by toString.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Extra{

	/**
	 * A long, so a value beyond int range parses; a missing key leaves 0.
	 */
	@SerializedName("now")
	private long now;

	/**
	 * Null when absent, an empty list for an empty JSON array.
	 */
	@SerializedName("fatal_item_ids")
	private List<Object> fatal_item_ids;

	@SerializedName("logid")
	private String logid;

	@Override
 	public String toString(){
		return 
			"Extra{" + 
			"now = '" + now + '\'' + 
			",fatal_item_ids = '" + fatal_item_ids + '\'' + 
			",logid = '" + logid + '\'' + 
			"}";
		}
}
