package com.ns.easycheck.utils.net;

import android.net.Uri;

import java.util.Map;

/**
 * Puts request parameters into the URL's query string, each value URL-encoded.
 */
public class PostUrlUtil {

    public static String getUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
