package de.bradetor.mobil.commons.network.swagger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.List;

/**
 * Base of the generated model adapters: reads the plain JSON values and gets the adapters of
 * nested models and lists from the Gson the model adapter was made for, so they use the same
 * registered date formats and model adapters.
 */
public abstract class TypeAdapter<T> extends com.google.gson.TypeAdapter<T> {

    protected final Gson gson;

    public TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    public <A> com.google.gson.TypeAdapter<A> getAdapter(Class<A> type) {
        return gson.getAdapter(type);
    }

    @SuppressWarnings("unchecked")
    public <A> com.google.gson.TypeAdapter<List<A>> getListAdapter(Class<A> elementType) {
        return (com.google.gson.TypeAdapter<List<A>>) gson.getAdapter(TypeToken.getParameterized(List.class, elementType));
    }

    /**
     * Numbers and booleans given as JSON strings are read as their text, as JsonReader does.
     */
    public String readString(JsonReader reader) throws IOException {
        return reader.nextString();
    }

    public Boolean readBoolean(JsonReader reader) throws IOException {
        return reader.nextBoolean();
    }

    public Integer readInteger(JsonReader reader) throws IOException {
        return reader.nextInt();
    }

    public Long readLong(JsonReader reader) throws IOException {
        return reader.nextLong();
    }

    public Double readDouble(JsonReader reader) throws IOException {
        return reader.nextDouble();
    }
}
