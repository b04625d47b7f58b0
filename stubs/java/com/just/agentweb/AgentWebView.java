/* Stand-in for AgentWeb (not served by Maven Central): the app uses AgentWebView only as a WebView. */
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
