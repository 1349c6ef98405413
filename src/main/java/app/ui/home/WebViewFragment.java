/*
 * Shows the web page named by the "url" argument. On first creation it installs
 * PageLoadWebViewClient, enables JavaScript, DOM and database storage, and exposes
 * PaymentJsInterface as WebViewInterFace. It then shows a loading dialog and loads the page, and
 * the client dismisses the dialog once the page finishes. On recreation the WebView state saved in
 * onSaveInstanceState is restored instead.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.remote.AppUtils;

import in.mivatix.app.R;

public class WebViewFragment extends Fragment {
    public WebView webView;
    public String url;
    public Context context;

    public WebViewFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    public void onResume() {
        super.onResume();
        // Lets the WebView resume work after a pause.
        this.webView.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onViewCreated when the fragment is recreated.
        this.webView.saveState(outState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.webView = view.findViewById(R.id.myWebView);
        this.context = view.getContext();
        // Without arguments nothing is loaded and the page stays blank.
        if (this.getArguments() != null) {
            this.url = this.getArguments().getString("url");
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.setWebViewClient(new PageLoadWebViewClient());
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.webView.getSettings().setDomStorageEnabled(true);
                this.webView.getSettings().setDatabaseEnabled(true);
                this.webView.addJavascriptInterface(new PaymentJsInterface(), "WebViewInterFace");
                AppUtils.showLoadingDialog(this.context);
                this.webView.loadUrl(this.url);
            }

        }
    }

    /**
     * Page scripts call these as WebViewInterFace.paymentCompleted() and
     * WebViewInterFace.paymentRefused(); they run on a WebView background thread, not the UI
     * thread.
     */
    public static class PaymentJsInterface {

        @JavascriptInterface
        public void paymentCompleted() {
        }

        @JavascriptInterface
        public void paymentRefused() {
        }
    }

    /**
     * Keeps every navigation inside this WebView.
     */
    public static class PageLoadWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppUtils.dismissLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loading the URL here and returning true keeps links in this WebView instead of
            // handing them to another app.
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }
}
