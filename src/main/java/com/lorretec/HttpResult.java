/*
 * Both fields start null; reloadLive fills exactly one of them per download.
 */
package com.lorretec;

// The outcome of a request: its body, or the error that ended it.
public class HttpResult<T> {
    public T body;
    public Exception error;
}
