/*
 * Dispatches WebServer's requests to handlers in list order, so an earlier handler shadows a later
 * one for the same URI.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

public class ServerRouter {
    public final List<RouteHandler> handlers = new ArrayList<>();

    // the first handler that accepts the request answers it
    public Response route(IHTTPSession session, Map<String, String> files) {
        String uri = session.getUri();
        for (RouteHandler handler : handlers) {
            if (handler.canHandle(session, uri)) {
                // Passes the session's parsed parameters along with the body map that WebServer
                // filled.
                return handler.handle(session, uri, session.getParms(), files);
            }
        }
        // This is also reached when the handler list is empty, giving a plain-text 404.
        return WebServer.createResponse(Response.Status.NOT_FOUND, "Not Found");
    }
}
