/*
 * Shows a web page or an HTML string inside a WebView. The title comes from EXTRA_TITLE, the HTML
 * from EXTRA_HTML_TEXT and the address from the intent data. PageLoadClient shows the progress bar
 * while a page loads, hides it when loading ends or fails, and finishes the activity on a link
 * with the close scheme. Back steps through the WebView's history before leaving the screen, and
 * downloads are handed to AppUtils.openUri.
 */
package com.midanor.building;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.midanor.Building.R;
import com.midanor.building.util.AppUtils;

public class WebViewActivity extends BaseActivity {

    private ProgressBar progressBar;
    private WebView webView;

    @Override
    public void onBackPressed() {
        if(null != webView && webView.canGoBack()) {
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BaseActivity may already have redirected to the welcome screen and finished; building
        // the layout is then skipped.
        if (isFinishing()) {
            return;
        }

		setContentView(R.layout.activity_web_view);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when the intent set no title.
                if(TextUtils.isEmpty(getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AppUtils.openUri(WebViewActivity.this, Uri.parse(url));
            }
        });

		Intent intent = getIntent();
		final String title = intent.getStringExtra(Intent.EXTRA_TITLE);
		if(!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		// When HTML is present, the data URI becomes the base URL for resolving its relative
		// links; otherwise the URI itself is loaded. Either way the intent must carry data, or
		// url.toString() throws.
		final String html = intent.getStringExtra(Intent.EXTRA_HTML_TEXT);
		final Uri url = intent.getData();
		if(TextUtils.isEmpty(html))
			webView.loadUrl(url.toString());
		else
			webView.loadDataWithBaseURL(url.toString(), html, "text/html", "UTF-8", null);
    }

	@Override
	protected void onDestroy() {
		// Detaching the client stops PageLoadClient callbacks from reaching progressBar once the
		// activity is going away.
		if(webView != null) {
			webView.setWebViewClient(null);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes this screen directly instead of using BaseActivity's parent navigation.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

    private class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			progressBar.setVisibility(View.GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			progressBar.setVisibility(View.GONE);
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			// A link such as close:done ends the activity instead of loading; every other link
			// gets the default handling.
			if("close".equals(scheme)) {
				finish();
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
    };

}
