/*
 * Parses a response body into the callback's type argument T, returning the raw text when T is
 * String and otherwise handing it to the serializator.
 */
package com.dalteria.zhongqing.net.okhttp.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Object o = string;
        // T is read from the concrete subclass's declaration, so instances must be subclasses such
        // as new GenericsCallback<Foo>(s){...}; T must be a plain class, because the cast to Class
        // fails for types like List<X>.
        Type superClass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        if (type != String.class) {
            o = mGenericsSerializator.transform(string, (Class<T>) type);
        }
        return (T) o;
    }
}
