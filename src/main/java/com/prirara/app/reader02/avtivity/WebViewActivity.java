/*
 * Displays the help page at HttpUrls.HOST_HELP in a WebView below a title bar whose back action
 * finishes the activity. JavaScript is enabled, zooming is turned off, and pages are laid out in a
 * single column fitted to the screen.
 */
package com.prirara.app.reader02.avtivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.widgets.TitleBar;
import com.prirara.app.reader02.widgets.XStatusBarHelper;

public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setTitleBar();
        XStatusBarHelper.tintStatusBar(this, Color.parseColor("#74c041"));
        webView = (WebView) findViewById(R.id.webView);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(false);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(false);
        //扩大比例的缩放
        webView.getSettings().setUseWideViewPort(false);
        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        //加载需要显示的网页
        webView.loadUrl(HttpUrls.HOST_HELP);
    }

    /**
     * Styles the title bar and wires its left button, which shows a back icon and label, to close
     * the screen.
     */
    private void setTitleBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setBackgroundColor(Color.parseColor("#66aef0"));
        mTitleBar.setLeftImageResource(R.drawable.common_title_bar_back);
        mTitleBar.setLeftText("返回");
        mTitleBar.setLeftTextColor(Color.WHITE);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitle("使用帮助");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setSubTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setActionTextColor(Color.WHITE);
    }

    /**
     * Left empty; all view setup happens in onCreate.
     */
    @Override
    protected void initViews() {
    }
}
