/*
 * Serves as Retrofit's body converter for the API, turning JSON responses into model objects and
 * request objects into JSON with one Gson instance. For each declared body type, Retrofit asks
 * responseBodyConverter or requestBodyConverter for a converter and applies it to every call. Each
 * returned lambda captures the Gson adapter that was looked up in advance.
 */
package de.bradetor.mobil.commons.network.swagger;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts request and response bodies with the API's Gson (its date formats and model adapters).
 * A String response is passed on as it is, without parsing.
 */
public class GsonCustomConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private GsonCustomConverterFactory(Gson gson) {
        if (gson == null) {
            // Failing at construction, not on the first call, ties a missing Gson to the place
            // that built the factory.
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    public static GsonCustomConverterFactory create(Gson gson) {
        return new GsonCustomConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type.equals(String.class)) {
            // ResponseBody.string reads the whole body into memory and closes it.
            return ResponseBody::string;
        }
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return value -> {
            // Closing the reader closes the response body, releasing it even if parsing throws.
            try (Reader reader = value.charStream()) {
                return adapter.fromJson(reader);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return value -> {
            Buffer buffer = new Buffer();
            // The writer must be closed before the buffer is read: its encoder holds characters
            // until it is flushed, and without the close the body would lose its tail.
            try (OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)) {
                adapter.toJson(writer, value);
            }
            return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
        };
    }
}
