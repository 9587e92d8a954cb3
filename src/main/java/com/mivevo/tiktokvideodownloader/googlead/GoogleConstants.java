/*
 * States a native ad loader records while it requests and holds an ad.
 */
package com.mivevo.tiktokvideodownloader.googlead;

public class GoogleConstants {

    public enum LoadState {
        DEFAULT, LOADING, SUCCESS, FAILURE
    }

}
