// Stand-in for moshi-jsonapi's Retrofit converter, moe.banana.jsonapi2.JsonApiConverterFactory (the real library can't be had here).
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts JSON:API bodies for Retrofit: response bodies declared as a {@link Document} class are
 * read as the document kind that class is (a plain {@link ObjectDocument} or {@link ArrayDocument}
 * for subclasses of those, a document of the data's shape for other {@link Document} classes);
 * documents and resources sent as request bodies are written as JSON:API. Other types are left
 * to the next converter.
 */
public final class JsonApiConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/vnd.api+json");

    private final Moshi moshi;

    private JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static JsonApiConverterFactory create(Moshi moshi) {
        if (moshi == null) {
            throw new NullPointerException("moshi == null");
        }
        return new JsonApiConverterFactory(moshi);
    }

    private static Class<?> rawType(Type type) {
        return com.squareup.moshi.Types.getRawType(type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = rawType(type);
        if (!Document.class.isAssignableFrom(rawType)) {
            return null;
        }
        Class<?> kind = ArrayDocument.class.isAssignableFrom(rawType) ? ArrayDocument.class
                : ObjectDocument.class.isAssignableFrom(rawType) ? ObjectDocument.class
                : Document.class;
        JsonAdapter<?> adapter = moshi.adapter(kind);
        return body -> {
            try {
                return adapter.fromJson(body.source());
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        Class<?> rawType = rawType(type);
        if (!Document.class.isAssignableFrom(rawType) && !Resource.class.isAssignableFrom(rawType)) {
            return null;
        }
        JsonAdapter<Document> adapter = moshi.adapter(Document.class);
        return value -> {
            Document document;
            if (value instanceof Resource) {
                document = new ObjectDocument<>((Resource) value);
            } else {
                document = (Document) value;
            }
            Buffer buffer = new Buffer();
            try {
                adapter.toJson(buffer, document);
            } catch (IOException e) {
                throw new IOException("Could not write " + type, e);
            }
            return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
        };
    }
}
