/*
 * Runs a full-screen camera barcode scanner and returns the first decoded text to the calling
 * activity under the extra "scanResult" with RESULT_OK. Pressing back returns RESULT_CANCELED with
 * no data. Either path stops the camera before finishing.
 */
package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeScaneerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {


    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrScanner();
    }

    /**
     * The scanner view is the whole content view, and this activity is its result handler, so
     * handleResult runs on the first decode.
     */
    public void QrScanner() {
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();


    }



    @Override
    protected void onPause() {
        super.onPause();
        if (mScannerView != null) {
            mScannerView.stopCamera();
        }
    }

    /**
     * Stops before starting so the camera is restarted cleanly after onPause and is not started
     * twice after onCreate already opened it.
     */
    @Override
    protected void onResume() {
        if (mScannerView != null) {
            mScannerView.stopCamera();
            mScannerView.startCamera();
        }
        super.onResume();
    }

    @Override
    public void handleResult(Result rawResult) {
        String scanresult = rawResult.getText();
        Log.e("handler", rawResult.getText());
        Log.e("handler", rawResult.getBarcodeFormat().toString());


        // Camera shutdown is wrapped so that a failure there still lets the result reach the
        // caller.
        try {

            mScannerView.stopCamera();
            mScannerView.removeAllViews();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The decoded text travels back under "scanResult"; the barcode format is logged but not
        // returned.
        Intent inten = new Intent();
        inten.putExtra("scanResult", scanresult);
        setResult(RESULT_OK, inten);
        finish();


    }

    @Override
    public void onBackPressed() {
        try {

            mScannerView.stopCamera();
            mScannerView.removeAllViews();

        } catch (Exception e) {
            e.printStackTrace();
        }

        setResult(RESULT_CANCELED);
        finish();
    }
}
