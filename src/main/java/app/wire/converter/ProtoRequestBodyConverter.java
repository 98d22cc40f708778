/*
 * Turns a Wire protobuf message into an HTTP request body for Retrofit. The given adapter encodes
 * the message into an in-memory buffer, and those bytes are sent with the protobuf content type.
 */
package app.wire.converter;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class ProtoRequestBodyConverter<T extends Message<T, ?>> implements Converter<T, RequestBody> {
    /**
     * Static, so it is parsed once when the class loads and shared by every instance.
     */
    public static final MediaType mediaType = MediaType.parse("application/x-protobuf");
    public final ProtoAdapter<T> adapter;

    public ProtoRequestBodyConverter(ProtoAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws java.io.IOException {
        Buffer buffer = new Buffer();
        adapter.encode(buffer, value);
        // The snapshot holds the encoded bytes as an immutable ByteString, so the body can be
        // written more than once.
        return RequestBody.create(mediaType, buffer.snapshot());
    }
}
