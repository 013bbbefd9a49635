// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.JsonBuffer (the real library can't be had here).
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import okio.Buffer;

/**
 * A piece of JSON kept as it was read (meta, links and the like), to be read later with whatever
 * adapter fits it.
 */
public final class JsonBuffer<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] json;

    JsonBuffer(byte[] json) {
        this.json = json;
    }

    public static <T> JsonBuffer<T> create(JsonAdapter<T> adapter, T value) {
        Buffer buffer = new Buffer();
        try {
            adapter.toJson(buffer, value);
        } catch (IOException e) {
            throw new JsonDataException(e);
        }
        return new JsonBuffer<>(buffer.readByteArray());
    }

    public <R> R get(JsonAdapter<R> adapter) {
        try {
            return adapter.fromJson(new Buffer().write(json));
        } catch (IOException e) {
            throw new JsonDataException(e);
        }
    }

    byte[] bytes() {
        return json;
    }

    @Override
    public String toString() {
        return new String(json, StandardCharsets.UTF_8);
    }
}
