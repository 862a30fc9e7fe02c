// Stand-in for the APICloud engine's com.uzmap.pkg.uzkit.request.HttpParams, which no registry serves: a request body.
package com.uzmap.pkg.uzkit.request;

public class HttpParams {

    String body;

    public void setBody(String body) {
        this.body = body;
    }
}
