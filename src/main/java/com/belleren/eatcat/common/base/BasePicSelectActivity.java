/*
 * Lets a screen get a picture from a two-choice dialog: the camera writes into a file in the temp
 * folder, and the album returns a content URI. onActivityResult reads the chosen image, shrinks it
 * and encodes it as Base64 JPEG. It then sends it in an UPLOAD_FILE request named by uploadImg.
 * onSuccessResponse catches the upload reply and hands it to uploadSuccess, while every other
 * reply follows BaseActivity's usual path. cameraFile links takePhoto to the later camera result.
 */
package com.belleren.eatcat.common.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.ObdeRex.base.util.SDCardUtils;
import com.ObdeRex.base.util.StringUtils;
import com.ObdeRex.base.widget.ZT;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.cons.Constants;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.UploadRequest;
import com.belleren.eatcat.http.response.UploadResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Screen that lets the user take a photo or pick one from the album, then uploads it (uploadFile)
 * and hands the reply to uploadSuccess.
 */
public abstract class BasePicSelectActivity<T> extends BaseActivity<T> {

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_ALBUM = 102;
    /**
     * The longer side of the uploaded image is at most this many pixels.
     */
    private static final int MAX_SIDE = 800;

    /**
     * Where the camera writes its photo.
     */
    private File cameraFile;

    /**
     * 上传文件名，返回空时使用生成的文件名
     */
    protected abstract String uploadImg();

    /**
     * 上传成功
     */
    protected abstract void uploadSuccess(UploadResponse mResponse);

    /**
     * 选择拍照或相册
     *
     * @param type what the picture is for (1: head image)
     */
    public void showSelectDialog(int type) {
        new MaterialDialog.Builder(this)
                .items("拍照", "从相册选择")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 is the first item, the camera; any other position opens the
                        // album.
                        if (position == 0) {
                            takePhoto();
                        } else {
                            pickPhoto();
                        }
                    }
                }).show();
    }

    private void takePhoto() {
        // EatcatApplication creates the temp folder at start.
        cameraFile = new File(SDCardUtils.getSdPath(this) + Constants.Config.TEMP_CACHE,
                "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo into cameraFile, so openImage reads that file rather
        // than anything in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results for other request codes stop here, after the super call
        // has already seen them.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        String content = null;
        try {
            content = readImage(requestCode, data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A decode failure and an IOException both end here with the same message.
        if (content == null) {
            ZT.ss("图片读取失败");
            return;
        }
        String fileName = uploadImg();
        if (StringUtils.isEmpty(fileName)) {
            // An empty uploadImg gives a name such as head_ followed by the current milliseconds
            // and .jpg.
            fileName = "head_" + System.currentTimeMillis() + ".jpg";
        }
        showProgressDialog(getString(R.string.loading_tips));
        UploadRequest mRequest = new UploadRequest(fileName, content);
        VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.UPLOAD_FILE, mRequest.toJson(), UploadResponse.class, this, this);
    }

    private InputStream openImage(int requestCode, Intent data) throws IOException {
        if (requestCode == REQUEST_CAMERA) {
            // Album results are read instead through the URI the picker returned.
            return new FileInputStream(cameraFile);
        }
        return getContentResolver().openInputStream(data.getData());
    }

    /**
     * Decodes the image down-sampled to MAX_SIDE, compresses it as JPEG and returns it as Base64;
     * null when it can't be decoded.
     */
    private String readImage(int requestCode, Intent data) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = openImage(requestCode, data);
        BitmapFactory.decodeStream(in, null, options);
        // The first pass used up the stream, so it is opened again for the real decode.
        in.close();
        int sampleSize = 1;
        // sampleSize doubles until the longer side fits. A 3000 by 2000 photo gives 3000, then
        // 1500, then 750, so sampleSize is 4. An unreadable image reports its size as -1, which
        // leaves sampleSize at 1 and makes the second decode return null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = openImage(requestCode, data);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 80; the bitmap is freed right after, since only the bytes
        // are kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        // NO_WRAP keeps the Base64 text on one line for the JSON request.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The upload reply goes to uploadSuccess; every other reply takes BaseActivity's way to
     * respSuccess.
     */
    @Override
    public void onSuccessResponse(T t, int requestID) {
        // A null reply to the upload falls through to BaseActivity as well.
        if (requestID == ServiceCons.REQUEST_ID.UPLOAD_FILE && t != null) {
            dismissProgressDialog();
            UploadResponse mResponse = (UploadResponse) t;
            if (mResponse.isSuccess()) {
                uploadSuccess(mResponse);
            } else {
                ZT.ss(mResponse.base.resMsg);
            }
        } else {
            super.onSuccessResponse(t, requestID);
        }
    }
}
