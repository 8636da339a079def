/*
 * Builds HTTP HEAD requests from the url, tag, params and headers GetBuilder holds, changing only
 * the method name when the call is built.
 */
package com.dalteria.zhongqing.net.okhttp.builder;

import com.dalteria.zhongqing.net.okhttp.request.OtherRequest;
import com.dalteria.zhongqing.net.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers).build();
    }
}
