/*
 * Hosts a ZXingScannerView inside the camera_preview frame and runs the camera only while the
 * activity is in the foreground. When a code is decoded, its text is returned under codedContent
 * with RESULT_OK and the page finishes.
 */
package com.by.yuquan.app.base.zxing.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.by.yuquan.app.R;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫码页：相机扫到的二维码内容以 codedContent 返回给启动者
 */
public class CaptureActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    public static final String DECODED_CONTENT_KEY = "codedContent";

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merge_camera_preview_view_finder);
        scannerView = new ZXingScannerView(this);
        ((FrameLayout) findViewById(R.id.camera_preview)).addView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler and camera are set up in onResume and the camera is stopped in onPause, so
        // the camera is held only while the page is visible.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        // Callers read the scanned text back with DECODED_CONTENT_KEY from the result intent.
        data.putExtra(DECODED_CONTENT_KEY, result.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
