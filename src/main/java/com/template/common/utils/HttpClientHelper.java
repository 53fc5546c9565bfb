/*
 * Posts JSON through one shared Apache HttpClient held by a singleton. Each call adds sign and
 * appId headers and returns the response body as UTF-8 text.
 */
package com.template.common.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * http请求工具
 */
public class HttpClientHelper {
    private static final HttpClientHelper INSTANCE = new HttpClientHelper();

    /**
     * Created once with default settings and reused for every call through the single instance.
     */
    private final CloseableHttpClient httpClient = HttpClients.createDefault();

    public static HttpClientHelper getInstance() {
        return INSTANCE;
    }

    /**
     * POST请求，sign与appId放在请求头
     */
    public String doPostJson(String url, String json, String sign, String appId) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setHeader("sign", sign);
        post.setHeader("appId", appId);
        // APPLICATION_JSON sets the JSON content type with UTF-8 encoding for the body.
        post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        // try-with-resources closes the response after the body is read; responses with error
        // status codes are still returned as text, not thrown.
        try (CloseableHttpResponse response = httpClient.execute(post)) {
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        }
    }
}
