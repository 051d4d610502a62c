/*
 * Writes a "params" member into the JSON object already open on the writer, with error_description
 * only when the description is non-null. A null description writes "params":{}.
 */
package com.google.android.ads;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * Writes the error description as params.
 */
public final class ErrorParamsWriter implements JsonWritable {

  public final String errorDescription;

  public ErrorParamsWriter(String errorDescription) {
    this.errorDescription = errorDescription;
  }

  @Override
  public final void writeTo(JsonWriter jsonWriter) throws IOException {
    String errorDescription2 = errorDescription;
    int level = JsonEventLog.level;

    jsonWriter.name("params");
    jsonWriter.beginObject();
    if (errorDescription2 != null) {
      jsonWriter.name("error_description").value(errorDescription2);
    }
    jsonWriter.endObject();
  }
}
