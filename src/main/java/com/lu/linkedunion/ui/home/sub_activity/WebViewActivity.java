/*
 * Colours the top bar, shows the "title" extra, and loads the "initURL" extra in a
 * JavaScript-enabled WebView, with a loader shown until a page finishes. Back steps through the
 * WebView's own history before leaving the screen.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.databinding.ActivityWebViewBinding;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

// The top bar with the "title" extra and a WebView loading "initURL".
public class WebViewActivity extends CustomActivity {

    ActivityWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        RelativeLayout navBarTopPanel = findViewById(R.id.navBarTopPanel);
        CustomTextView titleText = findViewById(R.id.navBarTitleTxt);
        Utility.setStatusBarColour(this);
        loadPrimaryLogoView(findViewById(R.id.layout_stub), binding.webView);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
        titleText.setText(getIntent().getStringExtra("title"));
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished page, including later ones; only the initial load ever
                // shows the loader.
                binding.loader.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("initURL");
        // A missing or empty URL loads nothing and leaves the loader as the layout sets it.
        if (url != null && !url.isEmpty()) {
            binding.loader.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while history exists; the activity finishes only once
        // canGoBack is false.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
