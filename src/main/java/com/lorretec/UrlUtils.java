package com.lorretec;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class UrlUtils {
    private static final UrlUtils INSTANCE = new UrlUtils();

    public static UrlUtils get() {
        return INSTANCE;
    }

    public boolean isBase64Url(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            String decoded = new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
            return decoded.matches("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+");
        } catch (IllegalArgumentException e) {
            // Malformed Base64 such as "%%%" throws here and counts as not a URL.
            return false;
        }
    }

    // clan://path is a path on this app's web server
    public static String clanToAddress(String url) {
        return url.startsWith("clan://") ? QrContentFactory.INSTANCE.invoke() + url.substring(7) : url;
    }
}
