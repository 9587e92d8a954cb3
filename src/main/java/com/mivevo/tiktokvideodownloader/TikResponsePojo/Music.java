/*
 * Gson target for the music attached to a post: flags, timings, ids, owner fields and several
 * image objects, each parsed by its own model class such as AvatarThumb or CoverMedium. Nothing
 * exposes the fields except toString, which prints them in an order different from their
 * declaration.
 */
package com.mivevo.tiktokvideodownloader.TikResponsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Music{

	/**
	 * The JSON keys are snake_case while the fields are camelCase; Gson matches on the annotation
	 * only.
	 */
	@SerializedName("prevent_download")
	private boolean preventDownload;

	@SerializedName("preview_start_time")
	private int previewStartTime;

	@SerializedName("redirect")
	private boolean redirect;

	/**
	 * Parsed into PlayUrl; null when the key is missing.
	 */
	@SerializedName("play_url")
	private PlayUrl playUrl;

	@SerializedName("start_time")
	private int startTime;

	@SerializedName("avatar_thumb")
	private AvatarThumb avatarThumb;

	@SerializedName("is_video_self_see")
	private boolean isVideoSelfSee;

	@SerializedName("is_del_video")
	private boolean isDelVideo;

	/**
	 * Any JSON shape is accepted here in Gson's generic form.
	 */
	@SerializedName("unshelve_countries")
	private Object unshelveCountries;

	/**
	 * A long, so ids beyond int range parse; a number past long range or with a fraction fails the
	 * parse.
	 */
	@SerializedName("id")
	private long id;

	@SerializedName("schema_url")
	private String schemaUrl;

	@SerializedName("mid")
	private String mid;

	@SerializedName("strong_beat_url")
	private StrongBeatUrl strongBeatUrl;

	@SerializedName("title")
	private String title;

	/**
	 * An int that stays 0 when absent; a fractional value fails the parse.
	 */
	@SerializedName("duration")
	private int duration;

	@SerializedName("preview_end_time")
	private int previewEndTime;

	@SerializedName("source_platform")
	private int sourcePlatform;

	/**
	 * Null when absent, an empty list for an empty JSON array.
	 */
	@SerializedName("external_song_info")
	private List<Object> externalSongInfo;

	/**
	 * A String field, so a JSON object or array under "extra" makes Gson fail; strings, numbers,
	 * booleans and null are accepted.
	 */
	@SerializedName("extra")
	private String extra;

	@SerializedName("cover_medium")
	private CoverMedium coverMedium;

	@SerializedName("offline_desc")
	private String offlineDesc;

	@SerializedName("owner_id")
	private String ownerId;

	@SerializedName("is_restricted")
	private boolean isRestricted;

	@SerializedName("owner_nickname")
	private String ownerNickname;

	@SerializedName("id_str")
	private String idStr;

	@SerializedName("position")
	private Object position;

	/**
	 * Parsed into CoverLarge; null when the key is missing.
	 */
	@SerializedName("cover_large")
	private CoverLarge coverLarge;

	@SerializedName("sec_uid")
	private String secUid;

	@SerializedName("is_original")
	private boolean isOriginal;

	/**
	 * Stays 0 when absent, the same as an explicit 0.
	 */
	@SerializedName("prevent_item_download_status")
	private int preventItemDownloadStatus;

	@SerializedName("collect_stat")
	private int collectStat;

	@SerializedName("album")
	private String album;

	@SerializedName("author")
	private String author;

	@SerializedName("cover_hd")
	private CoverHd coverHd;

	@SerializedName("author_position")
	private Object authorPosition;

	@SerializedName("cover_thumb")
	private CoverThumb coverThumb;

	@SerializedName("avatar_large")
	private AvatarLarge avatarLarge;

	/**
	 * An int, so a count beyond int range fails the parse.
	 */
	@SerializedName("user_count")
	private int userCount;

	@SerializedName("binded_challenge_id")
	private int bindedChallengeId;

	@SerializedName("end_time")
	private int endTime;

	@SerializedName("avatar_medium")
	private AvatarMedium avatarMedium;

	@SerializedName("author_deleted")
	private boolean authorDeleted;

	/**
	 * Defaults to 0 when the key is absent.
	 */
	@SerializedName("status")
	private int status;

	@SerializedName("owner_handle")
	private String ownerHandle;

	@Override
 	public String toString(){
		// Each value is quoted and nested objects use their own toString, so a missing cover
		// prints as cover_hd = 'null'.
		return 
			"Music{" + 
			"prevent_download = '" + preventDownload + '\'' + 
			",avatar_medium = '" + avatarMedium + '\'' + 
			",sec_uid = '" + secUid + '\'' + 
			",owner_id = '" + ownerId + '\'' + 
			",is_restricted = '" + isRestricted + '\'' + 
			",owner_nickname = '" + ownerNickname + '\'' + 
			",mid = '" + mid + '\'' + 
			",strong_beat_url = '" + strongBeatUrl + '\'' + 
			",title = '" + title + '\'' + 
			",cover_hd = '" + coverHd + '\'' + 
			",duration = '" + duration + '\'' + 
			",source_platform = '" + sourcePlatform + '\'' + 
			",external_song_info = '" + externalSongInfo + '\'' + 
			",extra = '" + extra + '\'' + 
			",cover_medium = '" + coverMedium + '\'' + 
			",id_str = '" + idStr + '\'' + 
			",schema_url = '" + schemaUrl + '\'' + 
			",id = '" + id + '\'' + 
			",cover_large = '" + coverLarge + '\'' + 
			",is_video_self_see = '" + isVideoSelfSee + '\'' + 
			",preview_start_time = '" + previewStartTime + '\'' + 
			",redirect = '" + redirect + '\'' + 
			",unshelve_countries = '" + unshelveCountries + '\'' + 
			",play_url = '" + playUrl + '\'' + 
			",is_original = '" + isOriginal + '\'' + 
			",prevent_item_download_status = '" + preventItemDownloadStatus + '\'' + 
			",album = '" + album + '\'' + 
			",author = '" + author + '\'' + 
			",owner_handle = '" + ownerHandle + '\'' + 
			",avatar_thumb = '" + avatarThumb + '\'' + 
			",end_time = '" + endTime + '\'' + 
			",is_del_video = '" + isDelVideo + '\'' + 
			",preview_end_time = '" + previewEndTime + '\'' + 
			",cover_thumb = '" + coverThumb + '\'' + 
			",collect_stat = '" + collectStat + '\'' + 
			",avatar_large = '" + avatarLarge + '\'' + 
			",start_time = '" + startTime + '\'' + 
			",user_count = '" + userCount + '\'' + 
			",binded_challenge_id = '" + bindedChallengeId + '\'' + 
			",author_deleted = '" + authorDeleted + '\'' + 
			",position = '" + position + '\'' + 
			",author_position = '" + authorPosition + '\'' + 
			",offline_desc = '" + offlineDesc + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
