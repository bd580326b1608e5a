/*
 * Creates a WebView in code, makes it the whole content view and loads the intent's data string,
 * so callers must set the address with Intent.setData.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

// Shows the web page whose address it is started with.
public class H5Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getDataString());
    }
}
