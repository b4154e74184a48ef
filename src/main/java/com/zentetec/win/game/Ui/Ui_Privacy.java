/*
 * Shows the privacy policy bundled with the app in a WebView, with a back icon that simply closes
 * the screen.
 */
package com.zentetec.win.game.Ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentetec.win.game.R;

/**
 * Privacy policy screen, opened from the home drawer. The page ships with the app as an asset.
 */
public class Ui_Privacy extends AppCompatActivity {

    WebView webView;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView = findViewById(R.id.webView);
        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
