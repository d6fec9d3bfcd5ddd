package com.ralberel.skins.for_.minecraft.pe.qb.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells YouTube links (youtube.com/watch?v=ID, youtu.be/ID) from other video links.
 */
public class VideoUtils {

    private static final Pattern YOUTUBE_LINK = Pattern.compile(
            "^(?:https?://)?(?:www\\.|m\\.)?(?:youtube\\.com/watch\\?(?:[^#]*&)?v=|youtu\\.be/)([\\w-]+)");

    public static boolean isYoutubeLink(String link) {
        return YOUTUBE_LINK.matcher(link).find();
    }

    /**
     * The video's id in a YouTube link, or null for any other link.
     */
    public static String getYoutubeId(String link) {
        Matcher matcher = YOUTUBE_LINK.matcher(link);
        return matcher.find() ? matcher.group(1) : null;
    }
}
