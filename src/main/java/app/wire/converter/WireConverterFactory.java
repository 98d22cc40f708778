/*
 * Plugs the two Wire converters into Retrofit. For each request or response type Retrofit asks
 * about, it returns a converter only when the type is a plain class that extends Message.
 * Otherwise it returns null, so Retrofit moves on to the next registered factory.
 */
package app.wire.converter;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class WireConverterFactory extends Converter.Factory {
    public static WireConverterFactory create() {
        return new WireConverterFactory();
    }

    /**
     * Private, so create is the only way to obtain an instance; the factory holds no state.
     */
    private WireConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Parameterized or wildcard types, such as a List of messages, are not Class instances and
        // are declined here.
        if (!(type instanceof Class<?>)) {
            return null; // 交由其他转换器处理
        }
        if (!Message.class.isAssignableFrom((Class<?>) type)) {
            return null; // 非Protobuf对象，交由其他转换器处理
        }

        // Raw types are used because the message class is known only at run time and cannot
        // satisfy the converter's generic bound statically. ProtoAdapter.get looks up the adapter
        // for that class.
        ProtoAdapter adapter = ProtoAdapter.get((Class) type);
        return new ProtoRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        if (!(type instanceof Class<?>)) {
            return null; // 交由其他转换器处理
        }
        if (!Message.class.isAssignableFrom((Class<?>) type)) {
            return null; // 非Protobuf对象，交由其他转换器处理
        }

        // Same checks and lookup as for requests, so a type accepted in one direction is accepted
        // in the other.
        ProtoAdapter adapter = ProtoAdapter.get((Class) type);
        return new ProtoResponseBodyConverter<>(adapter);
    }
}
