/*
 * Lets a shop owner take or pick a picture, crop it square, upload it, and then submit the shop's
 * name and work details to the server. The photo dialog sets imageName first. The camera, gallery
 * and crop results then come back through onActivityResult, which chains into the crop step and
 * finally into the upload. The upload stores the returned address in url_head, and submit sends
 * its PUT request only once that field is set, so a photo must be chosen before the button does
 * anything. A success code opens SecureOkActivity and closes this screen.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.aliyun.OOSManager;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyDianPuActivity extends BaseActivity {
    String url_head;
    //照片全路径
    String file_dir = SysApplication.getInstance().getRootPath()+"/image/";
    // 拍照、照片常量
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    /**
     * Request codes tell onActivityResult which step has returned; the crop result is the last
     * step before the upload.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final int PHOTO_REQUEST_CUTT = 4;// 结果
    /**
     * 头像名称
     */
    private String imageName;
    /**
     * Shows the cropped picture and opens the photo dialog when tapped; on start it is filled from
     * the stored user's head image.
     */
    private ImageView iv_avatar;
    ImageView ll1_credit_photo;

    String url_shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dianapu_shop);

        iv_avatar = (ImageView) findViewById(R.id.iv_avatarr);
        btn = (Button) findViewById(R.id.btn);

        shop_name = (EditText) findViewById(R.id.shop_name);
        shop_work = (EditText) findViewById(R.id.shop_work);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // user supplies both the head image loaded below and the token that submit puts in the
        // request, so it is read before either is used.
        user = SysApplication.getInstance().getUser_2();

        iv_avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showPhotoDialog();
            }
        });

        // A head image address is loaded only when it is non-empty; Glide crops it to a circle and
        // caches it on disk in all forms.
        if (!TextUtils.isEmpty(user.headImage)) {
            Glide.with(SysApplication.getAppContext()).load(user.headImage)
                    .transform(new GlideCircleTransform(SysApplication.getAppContext())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_avatar);
        }
    }

    /**
     * 显示选择照片的Dialog窗口
     */
    private void showPhotoDialog() {
        // The dialog is shown first so that its window exists when the custom alertdialog layout
        // replaces the window's content.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,alertdialog.xml文件中定义view内容
        window.setContentView(R.layout.alertdialog);
        // 为拍照按钮添加事件
        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("拍照");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            public void onClick(View v) {
                // A timestamp name is chosen on each tap so each capture goes to a new file; the
                // same imageName is later used for the crop output and the upload.
                imageName = getNowTime() + ".png";
                // 启动系统相机拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File dir = new File(file_dir);
                // The camera writes straight into file_dir, so the folder is created if it is
                // missing before its URI is handed to the camera.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // 从文件中创建uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file_dir, imageName)));
                // The photo comes back as PHOTO_REQUEST_TAKEPHOTO, and onActivityResult rebuilds
                // its path from file_dir and imageName.
                startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                dlg.cancel();
            }
        });

        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("相册");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getNowTime();
                // For a gallery pick, imageName names the crop output rather than the picked file;
                // the picked file arrives as a URI in the result intent.
                imageName = getNowTime() + ".png";
                Intent intent = new Intent(Intent.ACTION_PICK, null);

                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                dlg.cancel();
            }
        });
    }

    /**
     * 获取点击照片按钮的时间,这样保存的文件名称也不会重名
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        // Month, day, hour, minute, second and milliseconds, with no year: a tap at 14:05:09.123
        // on 7 March gives 0307140509123.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }  /**  * 获取处理结果的函数，这里是监听每个startActivityForResult为我们带来的返回动作，是调试和编写的重要依据。

     requestCode  ：请求码，即调用startActivityForResult()传递过去的值

     resultCode  ：结果码，结果码用于标识返回数据来自哪个新Activity

     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, including the call to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
                    File temp = new File(file_dir, imageName);
                    // Both the camera path and the gallery path feed the crop step with a 480 by
                    // 480 target.
                    startPhotoZoom(Uri.fromFile(temp), 480);
                    break;
                case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
                    if(data!=null)            // 做非空判断，当我们觉得不满意想重新剪裁的时候便不会报异常
                    {
                        startPhotoZoom(data.getData(), 480);
                    }
                    break;
                case PHOTO_REQUEST_CUT:// 返回的结果
                    // The crop tool wrote its PNG to file_dir + imageName, so the bitmap is read
                    // back from there and shown before the upload starts.
                    Bitmap bitmap = BitmapFactory.decodeFile(file_dir + imageName);
                    iv_avatar.setImageBitmap(bitmap);
                    updateAvatarInServer(imageName);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    @SuppressLint("SdCardPath")
    private void startPhotoZoom(Uri uri, int size) {
        // Uses the camera app's crop action and asks for a 1:1 square of size pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // With return-data false, the cropped image does not come back in the result intent; it is
        // saved to the EXTRA_OUTPUT file set below.
        intent.putExtra("return-data", false);
        ManageLog.i("imageName = " + imageName);
        // file_dir ends in a slash, which is trimmed before the folder is created; a root of /x
        // gives /x/image.
        File fileDir = new File(file_dir.substring(0, file_dir.length() - 1));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // This output path matches the one the PHOTO_REQUEST_CUT branch reads, so imageName must
        // not change between starting the crop and receiving its result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file_dir, imageName)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 拿到存放在本地的图片,上传头像时使用
     */
    @SuppressLint("SdCardPath")
    private void updateAvatarInServer(String image) {
        // Without a user, nothing is uploaded and url_head keeps whatever value it had before.
        if (user == null) {
            ManageLog.i("user == null !!!!!");
        } else {
            // Cleared before the upload, so submit only sees the address returned by this upload.
            url_head = null;
            if (!TextUtils.isEmpty(file_dir + imageName)) {
                // The file goes up under a key built from the current milliseconds, and the
                // returned string becomes the image address that submit sends.
                url_head = OOSManager.getInstance()
                        .upload("example-bucket", "images/" + System.currentTimeMillis(), file_dir
                                + imageName, "image/jpeg");

            }
        }

    }


    /**
     * 拿到存放在本地的图片,上传店铺图片时使用
     */
    @SuppressLint("SdCardPath")
    private void updateAvatarInServer1(String image) {
        // Does the same upload as updateAvatarInServer, but keeps the returned address in url_shop
        // instead of url_head.
        if (user == null) {
            ManageLog.i("user == null !!!!!");
        } else {

            if (!TextUtils.isEmpty(file_dir + imageName)) {
                url_shop = OOSManager.getInstance()
                        .upload("example-bucket", "images/" + System.currentTimeMillis(), file_dir
                                + imageName, "image/jpeg");
            }
        }

    }

    private Button btn;
    private EditText shop_name;
    private EditText shop_js;
    private EditText shop_work;
    User user;

    /**
     * Builds the shop form and sends it as a PUT to shopSet, with the user's token in the query;
     * when url_head is empty the method returns without sending anything.
     */
    public void submit() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(url_head)) {
            Log.e("2222222222222", url_head);
            map.put("head_image", url_head);
            // The one uploaded picture is sent as both head_image and shopinfo_image.
            map.put("shopinfo_image", url_head);
            map.put("name", shop_name.getText().toString());
            // summary falls back to an empty string when shop_js is null.
            map.put("summary", shop_js == null ? "" : shop_js.getText().toString());
            map.put("shop_work", shop_work.getText().toString());
            // shop_type, zhibao and baozhang are sent as fixed values rather than read from the
            // form.
            map.put("shop_type", String.valueOf(101));
            map.put("zhibao", String.valueOf(0));
            map.put("baozhang", String.valueOf(1));


            String url = Constants.SERVER_URLL + "/yuandi/shop/shopSet/?token=" +
                    user.getToken();
            LoadDataFromServer submitTask = new LoadDataFromServer(MyDianPuActivity.this, url, map);

            submitTask.getDataByPut(new LoadDataFromServer.DataCallBack() {

                @SuppressLint("ShowToast")
                @Override
                public void onDataCallBack(com.alibaba.fastjson.JSONObject data) {
                    // The progress dialog is dismissed before the reply is read, so it closes on
                    // both success and failure.
                    ProgressDialogMaker.dismissProgressDialog();

                    try {
                        int code = data.getInteger("code");
                        // Code 0 means success: the confirmation screen opens and this one
                        // finishes, so pressing back does not return to the form; any other code
                        // only shows a failure toast.
                        switch (code) {

                            case 0:
                                startActivity(new Intent(MyDianPuActivity.this, SecureOkActivity.class));
                                finish();
                                break;
                            default:
                                Toast.makeText(MyDianPuActivity.this, "提交失败...", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (Exception e) {
                        // Any exception while the reply is read, such as a reply with no code,
                        // shows a server error toast instead.
                        Toast.makeText(MyDianPuActivity.this, "服务器异常...", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

}
