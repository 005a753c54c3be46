/*
 * Converts a value into an OkHttp request body by writing it as JSON through the given Gson
 * TypeAdapter into an in-memory buffer. The body is tagged with the UTF-8 JSON media type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public final class GsonJsonBodyConverter implements BodyConverter {
  public static final MediaType jsonMediaType = MediaType.get("application/json; charset=UTF-8");
  public final Gson gson;
  public final TypeAdapter adapter;

  public GsonJsonBodyConverter(Gson gson, TypeAdapter adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public final Object convert(Object value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
    JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
    this.adapter.write(jsonWriter, value);
    // Closing the JsonWriter closes and flushes the OutputStreamWriter into the buffer; reading
    // the bytes before this could miss buffered characters.
    jsonWriter.close();
    return RequestBody.create(jsonMediaType, buffer.readByteString());
  }
}
