/*
 * Every hook has an empty body, so a subclass overrides only the stages it needs.
 */
package com.lorretec;

// Called on the main thread around a request: onStart, then onError on failure, then onFinish.
public abstract class RequestCallback {
    public void onStart(HttpResult<String> response) {
    }

    public void onError(HttpResult<String> response) {
    }

    public void onFinish(HttpResult<String> response) {
    }
}
