/*
 * Lets Retrofit endpoints declared to return String receive the whole response body as text.
 */
package com.telnovex.timer.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class StringConverterFactory extends Converter.Factory {
    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    // 只处理一个String类型的转换
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return new StringResponseBodyConverter();
        }
        // Returning null tells Retrofit to ask the next registered factory for this type.
        return null;
    }

    public final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody value) throws IOException {
            // Reads the entire body into memory and decodes it with the platform default charset,
            // which is UTF-8 on Android.
            return new String(value.bytes());
        }
    }
}
