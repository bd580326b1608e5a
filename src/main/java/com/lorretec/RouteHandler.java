/*
 * canHandle decides whether a route answers, and ServerRouter calls handle only on the first
 * handler that accepts.
 */
package com.lorretec;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

public interface RouteHandler {
    boolean canHandle(IHTTPSession request, String uri);

    Response handle(IHTTPSession request, String uri, Map<String, String> params, Map<String, String> files);
}
