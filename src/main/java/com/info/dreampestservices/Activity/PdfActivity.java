/*
 * Displays PDFs in a WebView by loading each document URL inside the Google Docs viewer. onCreate
 * shows the URL from the Document extra, and the left and right buttons step an index through a
 * fixed URL array. Each load installs a WebViewClient that, once the page has both started and
 * finished, runs a script that removes the viewer's toolbar and then hides the progress bar.
 */
package com.info.dreampestservices.Activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

public class PdfActivity extends AppCompatActivity {
    private WebView pdfView;
    private ProgressBar progress;
    private ImageView imageViewLeft;
    private ImageView imageViewRight;
    /**
     * Position in strArray used by the arrow buttons; it is separate from the document shown at
     * start.
     */
    private int i = 0;

    private String[] strArray = {"https://pdfhost.example///Documents/pdf/11234_1234_20210601054700_Agreement.pdf"
    };

    /**
     * Run through loadUrl after the viewer page finishes; it deletes the first element whose role
     * attribute is toolbar.
     */
    private String removePdfTopIcon = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        pdfView = findViewById(R.id.pdfView);
        progress = findViewById(R.id.progress);
        imageViewLeft =  findViewById(R.id.iv_previous);
        imageViewRight =  findViewById(R.id.iv_next);

        String getPdfUrlText=getIntent().getStringExtra("Document");

        showPdfFile(getPdfUrlText);

        imageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (i != 0) {
                    showPdfFile(strArray[--i]);
                } else {
                    Toast.makeText(getApplicationContext(), "You're on first PDF", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the entry at i and then advances it. With the single entry, i at 0 shows
                // index 0 and becomes 1. Now i equals the length, so the next tap shows index 0
                // again with a toast and i stays 1, while a left tap drops it back to 0.
                if (i != strArray.length) {
                    showPdfFile(strArray[i++]);
                } else {
                    Toast.makeText(getApplicationContext(), "Going to first PDF", Toast.LENGTH_SHORT).show();
                    showPdfFile(strArray[0]);
                }
            }
        });
    }

    private void showPdfFile(final String imageString) {
        showProgress();
        pdfView.invalidate();
        pdfView.getSettings().setJavaScriptEnabled(true);
        pdfView.getSettings().setSupportZoom(true);
        // Uri.encode escapes the document URL so it survives intact as the viewer's url query
        // value.
        pdfView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(imageString));
        pdfView.setWebViewClient(new WebViewClient() {
            // Per-client flag; each call to showPdfFile installs a new client, so a retry starts
            // with it false again.
            boolean checkOnPageStartedCalled = false;
            @Override
            public void onPageStarted(WebView view,
                                      String url,
                                      Bitmap favicon) {
                checkOnPageStartedCalled = true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                if (checkOnPageStartedCalled) {
                    pdfView.loadUrl(removePdfTopIcon);
                    hideProgress();
                }
                else {
                    // the viewer sometimes finishes without starting; retry the load
                    showPdfFile(imageString);
                }
            }
        });

    }

    @SuppressWarnings("deprecation")
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("deprecation")
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }


}
