/*
 * Serves one POST route of the embedded web server. canHandle accepts only POST requests whose
 * path equals a single decoded string. handle checks that path again, reads an operation parameter
 * and may close the current activity when it is an H5Activity. Four of the operations then post an
 * EventMessage on the default EventBus. Whenever the path matches, the reply is OK with a decoded
 * body, even for an unknown or missing operation.
 */
package com.lorretec;

import android.text.TextUtils;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.bean.MoreSourceBean;
import com.github.tvbox.osc.ui.activity.H5Activity;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import org.greenrobot.eventbus.EventBus;

public class SourceRouteHandler implements RouteHandler {
    public final WebServer server;

    public SourceRouteHandler(WebServer server) {
        this.server = server;
    }

    @Override
    public boolean canHandle(IHTTPSession request, String uri) {
        if (request.getMethod() != Method.POST) {
            return false;
        }
        String path = uri;
        int pathHash = path.hashCode();
        // The hash comparison is a cheap pre-filter, and equals still rules out other strings that
        // share the same hash.
        if (pathHash == 1635016485 && path.equals(StringDecoder.decode("", ""))) {
            return true;
        }
        return false;
    }

    @Override
    public Response handle(IHTTPSession request, String uri, Map<String, String> params, Map<String, String> files) {
        String str;
        ServerRouter serverRouter = this.server.router;
        String path = uri;
        int pathHash = path.hashCode();
        // Repeats the path test from canHandle, so a direct call to handle with any other path
        // gets NOT_FOUND.
        boolean unknownPath = !(pathHash == 1635016485 && path.equals(StringDecoder.decode("", "")));
        if (unknownPath) {
            return WebServer.createResponse(Response.Status.NOT_FOUND, StringDecoder.decode("", ""));
        }
        // A missing operation or a null router on the server skips all dispatch and still returns
        // the OK response; the router is only null-checked here and is not used otherwise.
        if (params.get(StringDecoder.decode("", "")) != null && serverRouter != null) {
            String operation = params.get(StringDecoder.decode("", ""));
            // Dispatch on the requested operation
            switch (operation.hashCode()) {
                // Each case confirms its hash with equals, and an operation matching no case falls
                // through to the OK response.
                case -906336856:
                    if (operation.equals(StringDecoder.decode("", ""))) {
                        // Closes an H5Activity only when this parameter is non-blank after
                        // trimming, and posts no event; if the parameter is absent, trim throws
                        // NullPointerException.
                        if (!TextUtils.isEmpty(params.get(StringDecoder.decode("", "")).trim())) {
                            if (ActivityHolder.getCurrentActivity() instanceof H5Activity) {
                                ActivityHolder.getCurrentActivity().finish();
                            }
                        }
                    }
                    break;
                case 96794:
                    if (operation.equals(StringDecoder.decode("", ""))) {
                        // The trimmed value becomes the payload of an event with code 8; an absent
                        // parameter throws NullPointerException at trim.
                        str = params.get(StringDecoder.decode("", "")).trim();
                        if (ActivityHolder.getCurrentActivity() instanceof H5Activity) {
                            ActivityHolder.getCurrentActivity().finish();
                        }
                        EventBus.getDefault().post(new EventMessage(8, str));
                    }
                    break;
                case 3452698:
                    if (operation.equals(StringDecoder.decode("", ""))) {
                        // Same steps as the previous case, but the event code is 9.
                        str = params.get(StringDecoder.decode("", "")).trim();
                        if (ActivityHolder.getCurrentActivity() instanceof H5Activity) {
                            ActivityHolder.getCurrentActivity().finish();
                        }
                        EventBus.getDefault().post(new EventMessage(9, str));
                    }
                    break;
                case 1417575974:
                    if (operation.equals(StringDecoder.decode("", ""))) {
                        // Both values are trimmed and wrapped in a LiveSourceBean, which is posted
                        // with event code 15.
                        String sourceName = params.get(StringDecoder.decode("", "")).trim();
                        String sourceUrl = params.get(StringDecoder.decode("", "")).trim();
                        LiveSourceBean liveSourceBean = new LiveSourceBean();
                        liveSourceBean.setSourceName(sourceName);
                        liveSourceBean.setSourceUrl(sourceUrl);
                        if (ActivityHolder.getCurrentActivity() instanceof H5Activity) {
                            ActivityHolder.getCurrentActivity().finish();
                        }
                        EventBus.getDefault().post(new EventMessage(15, liveSourceBean));
                    }
                    break;
                case -779699737:
                    if (operation.equals(StringDecoder.decode("", ""))) {
                        // Unlike the live-source case, these values are not trimmed and may be
                        // null; they go into a MoreSourceBean posted with event code 14.
                        String sourceName = params.get(StringDecoder.decode("", ""));
                        String sourceUrl = params.get(StringDecoder.decode("", ""));
                        MoreSourceBean moreSourceBean = new MoreSourceBean();
                        moreSourceBean.setSourceName(sourceName);
                        moreSourceBean.setSourceUrl(sourceUrl);
                        if (ActivityHolder.getCurrentActivity() instanceof H5Activity) {
                            ActivityHolder.getCurrentActivity().finish();
                        }
                        EventBus.getDefault().post(new EventMessage(14, moreSourceBean));
                    }
            }
        }
        // Reached for every matching path, whatever the operation did.
        return WebServer.createResponse(Response.Status.OK, StringDecoder.decode("", ""));
    }
}
