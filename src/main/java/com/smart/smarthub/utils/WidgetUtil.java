/*
 * Applies common setup to RecyclerView, WebView and TextView instances. The RecyclerView overloads
 * all end in the four-argument version, which always attaches a RecyclerViewPauseOnScrollListener
 * and hands it the caller's listener when one is given. The WebView overloads end in the
 * three-argument version, and the short form supplies default clients.
 */
package com.smart.smarthub.utils;

import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.smart.smarthub.ui.popwin.RecyclerViewPauseOnScrollListener;

public final class WidgetUtil {

    /**
     * 针对recyclerView配置布局、分割线和滚动监听
     */
    public static void setRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration, RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.setLayoutManager(layoutManager);
        // Decorations and scroll listeners are added, not replaced, so calling this twice on one
        // view stacks them.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        if (onScrollListener != null) { // 需要自己添加
            // The caller's listener goes into the wrapper's constructor instead of being added to
            // the view directly.
            RecyclerViewPauseOnScrollListener recyclerViewListener = new RecyclerViewPauseOnScrollListener(recyclerView.getContext(), onScrollListener);
            recyclerView.addOnScrollListener(recyclerViewListener);
        } else {// 默认
            RecyclerViewPauseOnScrollListener recyclerViewListener = new RecyclerViewPauseOnScrollListener(recyclerView.getContext());
            recyclerView.addOnScrollListener(recyclerViewListener);
        }
    }

    public static void setRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        setRecyclerView(recyclerView, layoutManager, itemDecoration, null);
    }

    public static void setRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        setRecyclerView(recyclerView, layoutManager, null);
    }

    public static void setWebView(WebView webView) {
        setWebView(webView, new WebViewClient(), new WebChromeClient());
    }

    public static void setWebView(WebView webView, WebViewClient client, WebChromeClient chromeClient) {
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // With a wide viewport and overview mode, pages that declare a viewport width lay out at
        // that width and first load zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

    }

    public static void setStrikeThruText(TextView textView){
        TextPaint textPaint = textView.getPaint();
        // setFlags replaces every existing paint flag, so the paint keeps only anti-aliasing and
        // strike-through, clearing others such as underline.
        textPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG | TextPaint.STRIKE_THRU_TEXT_FLAG);
    }
}
