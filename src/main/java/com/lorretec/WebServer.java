/*
 * Embedded NanoHTTPD server. serve parses each request body into a file map and answers 400 with
 * the exception message when parsing fails. Otherwise it hands the request to a router that holds
 * the source route handler registered in the constructor.
 */
package com.lorretec;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class WebServer extends NanoHTTPD {
    public final ServerRouter router = new ServerRouter();

    public WebServer(int port) {
        super(port);
        router.handlers.add(new SourceRouteHandler(this));
    }

    // the port setting
    public static int port() {
        // Read from Hawk on every call, with 9978 when unset.
        return Hawk.get("web_port", 9978);
    }

    public static Response createResponse(Response.Status status, String text) {
        return newFixedLengthResponse(status, MIME_PLAINTEXT, text);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            session.parseBody(files);
        } catch (IOException | ResponseException e) {
            return createResponse(Response.Status.BAD_REQUEST, e.getMessage());
        }
        return router.route(session, files);
    }
}
