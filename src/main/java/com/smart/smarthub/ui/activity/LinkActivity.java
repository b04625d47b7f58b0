/*
 * Shows a web page in a WebView that it builds in code and adds to a container from the layout.
 * Titles the page sends replace the top-bar title.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * Shows the web page whose address arrives in extra Common.LINK; the page title becomes the title.
 */
public class LinkActivity extends BaseActivity {

    @BindView(R.id.link)
    LinearLayout link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is created here, not inflated, and only becomes visible once it is added to the
        // bound link container below.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs each time the page reports a title, so the top bar follows the page as the
                // user navigates.
                getTopBar().setTitle(title);
            }
        });
        // link must already be bound at this point; if it is still null, addView throws a
        // NullPointerException.
        link.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // ShowInfoActivity sends no link for titles it does not know.
        String url = getIntent().getStringExtra(Common.LINK);
        // A null address leaves the view blank instead of failing in loadUrl.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_link;
    }
}
