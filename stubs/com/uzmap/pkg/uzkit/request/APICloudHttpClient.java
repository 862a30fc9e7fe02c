// Stand-in for the APICloud engine's com.uzmap.pkg.uzkit.request.APICloudHttpClient, which no registry serves:
// sends a request with HttpURLConnection; a 2xx answer is a success, anything else (or no address) a failure.
package com.uzmap.pkg.uzkit.request;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class APICloudHttpClient {

    private static final APICloudHttpClient instance = new APICloudHttpClient();

    public static APICloudHttpClient instance() {
        return instance;
    }

    public Response doRequest(HttpPost post) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(post.url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> h : post.headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            OutputStream out = conn.getOutputStream();
            out.write(post.params.body != null ? post.params.body.getBytes("UTF-8") : new byte[0]);
            out.close();
            return new Response(conn.getResponseCode());
        } catch (Exception e) {
            return new Response(-1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static class Response {

        public final int statusCode;

        Response(int statusCode) {
            this.statusCode = statusCode;
        }

        public boolean success() {
            return statusCode >= 200 && statusCode < 300;
        }
    }
}
