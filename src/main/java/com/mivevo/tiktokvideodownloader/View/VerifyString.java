package com.mivevo.tiktokvideodownloader.View;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the web addresses in a text.
 */
public class VerifyString {

    private static final Pattern URL = Pattern.compile("https?://\\S+");

    /**
     * Every http or https address in the text, in order; empty when there is none.
     */
    public static ArrayList<String> stringVerfy(String text) {
        ArrayList<String> urls = new ArrayList<>();
        Matcher matcher = URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
