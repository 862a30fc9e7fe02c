/*
 * Hosts a web view and exposes native actions to the page's script through a bridge object:
 * picking a gallery image, taking a camera photo, scanning a code and a Taobao channel-auth
 * dialog. Each bridge method stores the page's completion handler in a field and launches an
 * activity for a result. onActivityResult then matches the request code and answers the stored
 * handler, for images with a "data:image/jpeg;base64," string built from a compressed copy. A
 * bridge call must come before its result arrives, and a second call of the same kind before the
 * first returns overwrites the pending handler.
 */
package com.by.yuquan.app.webview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.ActivityInterface;
import com.by.yuquan.app.base.CallBackIntent;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.webview.base1.OnReturnValue;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ImageBase64;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.ZpImageUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoWebViewFragment1 extends BaseWebViewFragment1 implements ActivityInterface {

    /**
     * Extra key under which the scanner result carries the decoded text; REQUEST_CODE_SCAN is
     * reused both as the camera-permission request code and as the scan activity code matched by
     * case 1.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int REQUEST_CODE_SCAN = 1;

    /**
     * One slot per kind of request, filled by the bridge methods and read in onActivityResult; an
     * unanswered earlier handler is lost when a new call replaces it.
     */
    private CompletionHandler<String> completeHandler,scan_handler,albc_handler;
    /**
     * The switch in onActivityResult matches 50 and 51 as literals, so changing these values also
     * means changing those cases.
     */
    private final int REQUEST_TAKE_CODE=51,REQ_CHOOSE=50,REQUEST_CALLBACK_CODE=52;


    /**
     * Padding is kept in fields so a setWebPading call made before the view exists is still
     * applied in onViewCreated.
     */
    private int webview_padding_l = 0;
    private int webview_padding_t = 0;
    private int webview_padding_r = 0;
    private int webview_padding_b = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView =mView.  findViewById(R.id.webView);
        topbar_layout =mView.  findViewById(R.id.topbar_layout);
        // A zero status-bar height leaves the top bar at its layout size; otherwise the bar is
        // resized to exactly that height.
        int height=getStatusBarHeight();
        if(height!=0){
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height);
           topbar_layout.setLayoutParams(params);
            topbar_layout.setVisibility(View.VISIBLE);
        }
        // The "immersive" extra decides the final visibility, overriding the VISIBLE set just
        // above; with no extra the default false hides the bar.
        boolean  immersive=  getActivity().getIntent().getBooleanExtra("immersive",false);
        if(!immersive)
            topbar_layout.setVisibility(View.GONE);
        else
            topbar_layout.setVisibility(View.VISIBLE);
        if (webView != null) {
            webView.setPadding(webview_padding_l, webview_padding_t, webview_padding_r, webview_padding_b);
        } 
    }
    /**
     * Stores the padding and applies it at once if the web view already exists; otherwise
     * onViewCreated applies it later.
     */
    public void setWebPading(int l,int t,int r,int b){
        webview_padding_l=l;
        webview_padding_t=t;
        webview_padding_r=r;
        webview_padding_b=b;
        if (webView != null) {
            webView.setPadding(webview_padding_l, webview_padding_t, webview_padding_r, webview_padding_b);
        } 
    }
    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new MyWebViewBaseObject(getContext());

    }
    @Override
    public WebViewBaseObject1 getObjcet() {
        return new MyWebViewBaseObject(getContext());

    }

    @Override
    public JsApi getObjcet2() {
        return new JsApi(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK with non-null data answers scan_handler; a cancelled scan leaves the
        // page's handler unanswered.
        switch (requestCode){
            case 1:
                Activity activity = getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra(DECODED_CONTENT_KEY);
                        if(scan_handler!=null)
                            scan_handler.complete(content);
                    }
                }
                break;
            case 5:
                //阿里巴巴百川授权
                if ((Integer) SharedPreferencesUtils.get(getContext(),
                        "TBAUTH", 1) == 0){

                    albc_handler.complete("success");
                }else{

                    albc_handler.complete("fail");
                }
               
                break;
            // Gallery result: the content URI is resolved to a file path, compressed, and returned
            // as a base64 JPEG data URI; a cancel replies with an empty string, and any exception
            // also replies "".
            case 50:
                try{
                    String reply="";

                    if (resultCode == Activity.RESULT_OK&&data!=null) {
                        String path=data.getDataString();
                        if(path!=null){
                            Uri uri = Uri.parse(path);
                            path=getRealPathFromURI(uri);

                            File result= ZpImageUtils.compressImage(getContext(),path,200,200,150);
                            reply = "data:image/jpeg;base64," +
                                    ImageBase64.fileToBase64(result);
                        }

                    }

                    completeHandler.complete(reply);
                }catch (Exception e){
                    if(completeHandler!=null)
                        completeHandler.complete("");
                }

                break;
            case 51:
                try{
                    String reply="";
                    // The check uses mFileFromCamera but the path comes from mTakePhotoFile;
                    // before API 24 both point to the same file, from 24 on mTakePhotoFile is the
                    // temp file the camera wrote.
                    if (resultCode == Activity.RESULT_OK &&mFileFromCamera!=null) {

                        String path=mTakePhotoFile.getAbsolutePath();

                        File result= ZpImageUtils.compressImage(getContext(),path,100,100,100);
                        Uri uri = Uri.fromFile(result);
                        // Asks the media scanner to index the compressed file so it shows up in
                        // the gallery.
                        Intent broadcast_intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                uri);
                        getContext().sendBroadcast(broadcast_intent);
                        Uri filePathUri = Uri.fromFile(result);
                        reply = "data:image/jpeg;base64," +
                                ImageBase64.getImageStr(result.getAbsolutePath());

                    }
                    // An exception in this branch is caught without replying, so the page's
                    // handler is left unanswered.
                    completeHandler.complete(reply);
                }catch (Exception e){

                }
                break;
            case REQUEST_CALLBACK_CODE:
                // Routes the result to the callback saved by startActivityForResultInf.
                mCallBackIntent.onActivityResult(requestCode, resultCode, data);
                break;

        }

    }

    @Override
    public void success() {
        try {
            webView.callHandler("deviceType", new Object[]{"android"},
                    new OnReturnValue<Integer>() {
                        @Override
                        public void onValue(Integer retValue) {

                        }
                    });
            webView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(injection_js))
                         webView.loadUrl("javascript:"+injection_js);
        }catch (Exception e){

        }
             
        try {
            webView.callHandler("getVersion", new Object[]{AppUtils.getVerName(getContext())},
                    new OnReturnValue<Integer>() {
                        @Override
                        public void onValue(Integer retValue) {

                        }
                    });
        }catch (Exception e){

        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Also mirrors the URL into the host activity's intent under "url", but only while the
     * fragment is attached (getContext non-null).
     */
    public void setUrl(String url) {
        this.url=url;
        if(getContext()!=null){
            getActivity().getIntent().putExtra("url",url);
        }
    }
    
    class MyWebViewBaseObject extends WebViewBaseObject1{

        String oauth_url="";
        private TaoBaoQuanDaoDialog taoBaoQuanDaoDialog;

        public MyWebViewBaseObject(Context context) {
            super(context);

            // Built with the back control flag set to "0".
            setIsShowBack("0");
        }
        @JavascriptInterface
        public void albcAuth(final Object params,CompletionHandler<String> handler)  {
            albc_handler=handler;
           
            if(taoBaoQuanDaoDialog==null){
                taoBaoQuanDaoDialog=new TaoBaoQuanDaoDialog(AutoWebViewFragment1.this.getContext(), R.style.dialog, "由于淘宝需要对渠道加强精细化管理，" +
                        "邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        try {
                            oauth_url=((JSONObject)params).getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(TextUtils.isEmpty(oauth_url)){
                            //没有获取到淘宝认证的url
                            albc_handler.complete("fail");
                            return;
                        }
                        if (confirm) {
                            BaiChuanUtils.getInstance(AutoWebViewFragment1.this.getContext()).auth(oauth_url);

                        }
                    }
                }).setTitle("淘宝渠道认证");
            }
            // Prevents showing the same dialog twice when the page calls again while it is open.
            if(!taoBaoQuanDaoDialog.isShowing())
                taoBaoQuanDaoDialog.show();
           
        }

        @JavascriptInterface
        public void getPicture(Object params,CompletionHandler<String> handler)  {
            completeHandler=handler;
            selectImage();
        }
        @JavascriptInterface
        public void getCamera(Object params,CompletionHandler<String> handler)  {
            completeHandler=handler;
           takeCameraPhoto();
        }
        @JavascriptInterface
        public void FNScanner(Object params,CompletionHandler<String> handler)  {
            // Without camera permission it only requests it and returns, without storing or
            // answering the handler, so the page must call again after permission is granted.
            if (ContextCompat.checkSelfPermission(AutoWebViewFragment1.this.getActivity(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AutoWebViewFragment1.this.getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CODE_SCAN);
            } else {
                scan_handler=handler;
                Intent intent = new Intent(AutoWebViewFragment1.this.getActivity(), CaptureActivity.class);
                AutoWebViewFragment1.this.startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        }
      
    }
  private  void selectImage() {

      if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_CHOOSE);  
        } else {
            Intent intent1 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent1, null), REQ_CHOOSE);
          }
    

      

    }
    /**
     * DCIM path named by System.nanoTime(); before API 24 it is also the file the camera writes.
     */
    private File mFileFromCamera;

    /**
     * File the camera actually writes to, which case 51 compresses.
     */
    private File mTakePhotoFile;
    public void takeCameraPhoto() {
        if (!getContext().getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            ToastUtils.showCenter(getContext(),"设备无摄像头");
            return;
        }

        String photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        Intent capture_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mFileFromCamera=new File(photoDir, System.nanoTime() + ".jpg");

        //低于7.0
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N) {
            // 将文件转换成Uri
            mTakePhotoFile = mFileFromCamera;
            capture_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
            startActivityForResult(capture_intent, REQUEST_TAKE_CODE);
        } else {
             try {
                 mTakePhotoFile = File.createTempFile("Zp" + System.nanoTime(), ".jpg", new File(photoDir));

                //大于等于7.0使用此方法
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
                Uri apkUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName()+".fileProvider", mTakePhotoFile);
                //添加标记,授予一个临时的读写权限
                capture_intent.putExtra(MediaStore.EXTRA_OUTPUT,apkUri );
                capture_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(capture_intent, REQUEST_TAKE_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public void takePic() {
         try {
            String sdcardState = Environment.getExternalStorageState();
            if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp.jpg");
               Uri tempUri = Uri.fromFile(tempFile);
                 if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                     tempUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName()+".fileProvider", tempFile);

                 intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
               
                 intentCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                 startActivityForResult(intentCamera, REQUEST_TAKE_CODE);

           } else {
               ToastUtils.showCenter(getContext(),"请确认已经插入SD卡");
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void setIsFullScreen(boolean isFullScreen){
        if(isFullScreen)
        topbar_layout.setVisibility(View.GONE);
    }
    /**
     * Queries the DATA column of the first row and closes the cursor on both paths; returns null
     * when the query yields no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContext().getContentResolver().query(contentUri, proj, null, null, null);
        if(cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String rs= cursor.getString(column_index);
            cursor.close();
            return rs;
        }
        cursor.close();
        return null;

    }

    @Override
    public void startActivityForResultInf(Intent intent, CallBackIntent mCallBackIntent) {
        this.mCallBackIntent=mCallBackIntent;
        startActivityForResult(intent,REQUEST_CALLBACK_CODE);
    }

    @Override
    public int initInflater() {
        // Layout inflated for this fragment; it must contain the webView and topbar_layout ids
        // looked up in onViewCreated.
        return R.layout.basewebviewactivity_layout1;
    }
    public CallBackIntent mCallBackIntent;
    private LinearLayout topbar_layout;
}
