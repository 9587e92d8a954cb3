package com.mivevo.tiktokvideodownloader.TikResponsePojo;

/**
 * Gson model of a part of the response that nothing reads; its keys are skipped.
 */
public class PlayUrl{
}
