package com.google.android.ads;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads and writes the backend's JSON with Gson, by the entities' @SerializedName keys.
 */
public class ResponseConverterFactory {

    public static Converter.Factory create() {
        // A default Gson: keys come from @SerializedName and no custom adapters are registered.
        return GsonConverterFactory.create(new Gson());
    }
}
