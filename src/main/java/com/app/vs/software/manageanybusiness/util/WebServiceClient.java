package com.app.vs.software.manageanybusiness.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Posts to the vendor's web API. The base URL is the system property "mab.baseUrl", else
 * Constants.BASE_URL; an unreachable server or a non-200 answer throws IOException.
 */
public class WebServiceClient {

    private static final int TIMEOUT_MS = 5000;

    public static String getBaseUrl() {
        return System.getProperty("mab.baseUrl", Constants.BASE_URL);
    }

    public static String callWebAPI(String api, String json) throws IOException {
        return post(api, new StringEntity(json, ContentType.APPLICATION_JSON));
    }

    public static String callWebAPI(String api, List<NameValuePair> params) throws IOException {
        return post(api, new UrlEncodedFormEntity(params, StandardCharsets.UTF_8));
    }

    private static String post(String api, HttpEntity entity) throws IOException {
        RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
                .setConnectionRequestTimeout(TIMEOUT_MS).setSocketTimeout(TIMEOUT_MS).build();
        HttpPost post = new HttpPost(getBaseUrl() + api);
        post.setConfig(config);
        post.setEntity(entity);
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse response = client.execute(post)) {
            String body = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new IOException("HTTP " + response.getStatusLine().getStatusCode() + " from " + api);
            }
            return body;
        }
    }
}
