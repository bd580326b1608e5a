/*
 * Shared static state: a list of entries and a JSON object that Gson parses from a decoded string
 * when the class loads.
 */
package com.lorretec;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    static {
        // Return value is not used
        StringDecoder.decode("", "");
    }

    public static final List<String> entries = new ArrayList<>();
    public static JsonObject config = new Gson().fromJson(StringDecoder.decode("", ""), JsonObject.class);
}
