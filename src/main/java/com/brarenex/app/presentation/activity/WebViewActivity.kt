/*
 * Loads the URL passed as the "url" intent extra in a JavaScript-enabled WebView and closes at
 * once if the extra is missing or empty. Each page start swaps the progress indicator for the
 * WebView. Every navigation goes through handleUri, which intercepts any URL containing
 * "add_funds/success" and shows a success dialog that ends the activity when confirmed. Back walks
 * the WebView history before leaving.
 */
package com.brarenex.app.presentation.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brarenex.app.databinding.DialogSuccessBinding
import com.brarenex.app.databinding.FragmentWebViewBinding
import com.brarenex.app.presentation.base.BaseActivity
import com.brarenex.app.presentation.extension.gone
import com.brarenex.app.presentation.extension.visible

class WebViewActivity : BaseActivity<FragmentWebViewBinding>() {

    override fun bindView() = FragmentWebViewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback runs synchronously inside checkUrlValidation, so the WebView is configured
        // and loading before setOnBack registers.
        checkUrlValidation { isUrlValid, url ->
            if (isUrlValid) {
                initWebView()
                loadUrl(url)
            } else {
                finish()
            }
        }
        setOnBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    private fun checkUrlValidation(listener: (isUrlValid: Boolean, url: String) -> Unit) {
        val mUrl = intent?.getStringExtra("url")
        // A null or empty extra reports false, so only a non-empty string reaches loadUrl.
        listener(mUrl?.isNotEmpty() ?: false, mUrl ?: "")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // This fires on every page start, so the progress indicator is hidden as soon as the
            // first page begins loading, not when it finishes.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showWebView()
            }

            // This is the older string-based callback; the request-based overload below serves API
            // 24 and up, and both route through handleUri.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUri(url!!)
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                return handleUri(request.url.toString())
            }

            private fun handleUri(uri: String): Boolean {
                Log.e("url", uri)
                // Returning true stops the WebView from loading the success URL and shows the
                // dialog instead; any other URL returns false and loads normally.
                if (uri.contains("add_funds/success")) {
                    showSuccessDialog()
                    return true
                }
                return false
            }
        }
    }

    private fun showSuccessDialog() {
        val dBinding = DialogSuccessBinding.inflate(layoutInflater)

        // The dialog can't be cancelled, so back or outside taps cannot dismiss it; only OK closes
        // it and finishes the activity.
        val alertDialog =
            AlertDialog.Builder(this)
                .setView(dBinding.root)
                .setCancelable(false)
                .create()
        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()

        dBinding.btnOk.setOnClickListener {
            alertDialog.cancel()
            finish()
        }
    }

    private fun showWebView() {
        binding.progressLoadingWebView.gone()
        binding.webView.visible()
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    private fun setOnBack() {
        setOnBackListener {
            // Returns false after stepping back in history so the default back action is skipped;
            // with no history, true lets the activity close.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                false
            } else {
                true
            }
        }
    }

}
