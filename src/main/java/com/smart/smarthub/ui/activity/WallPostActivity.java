/*
 * Lets the user write a wall post with text and up to nine photos, and sends it to the server.
 * Each photo is compressed and uploaded as soon as it is picked, and each successful upload
 * records its image URL both in a list and in a map keyed by the photo's path. The Post button
 * joins the recorded URLs with commas and sends them with the text and the community id from the
 * cached login info. Deleting a photo, or unticking it in the preview, drops its URL through the
 * map. Picking photos first asks for storage and camera permissions through EasyPermissions.
 */
package com.smart.smarthub.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.orhanobut.logger.Logger;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.Upload;
import com.smart.smarthub.otto.event.WallEvent;
import com.smart.smarthub.ui.App;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WallPostActivity extends BaseActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate,
        EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Matched in onActivityResult to reconcile the grid with the recorded URLs after the preview
     * closes.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Matched in onActivityResult; for this code the result is handled only when it is RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    /**
     * Holds the picked photo paths; initmPhotosSnpl sets its limit, editing and delegate.
     */
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Image URLs from the server, added as each upload succeeds. A failed upload adds nothing.
     * Deleting a photo removes the URL that was uploaded for it.
     */
    List<String> mUploadUrl = new ArrayList<>();

    /** The URL that each photo of the grid, by its path, got from its upload. */
    Map<String, String> mPhotoUrl = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Builds the Post button, shows the user's avatar and nickname from the cached login info,
     * then sets up the photo grid.
     */
    private void initView() {
        getTopBar().setTitle("Wall");
        // The Post button is a plain white TextView made in code and placed as the top bar's right
        // view.
        TextView tv_right = new TextView(this);
        tv_right.setText("Post");
        tv_right.setTextColor(0xffffffff);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String toJson = getGson().toJson(mUploadUrl);
                Logger.e(toJson);
                // Joins the URLs with commas and no trailing comma, e.g. ["a.jpg","b.jpg"] gives
                // "a.jpg,b.jpg"; an empty list gives an empty string.
                String ImageArr = "";
                for (int i = 0; i < mUploadUrl.size(); i++) {
                    if (i != mUploadUrl.size() - 1) {
                        String s = mUploadUrl.get(i);
                        ImageArr += s + ",";
                    } else {
                        String s = mUploadUrl.get(i);
                        ImageArr += s;
                    }
                }

                Logger.e(ImageArr);

                // Read under the "loginInfo" key; without it nothing is sent and the user is told
                // the community is unbound.
                LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
                if (loginInfo != null) {
                    String communityId = loginInfo.getPartyView().getCommunityId();

                    // Trimmed, so text made only of spaces counts as empty and the post is refused
                    // before any request.
                    String content = et_content.getText().toString().trim();

                    if (TextUtils.isEmpty(content)) {
                        toast("Please enter content");
                        return;
                    }

                    // The string that is sent is rebuilt here the same way, so it holds only the
                    // URLs whose uploads have already succeeded at the moment of the tap.
                    ImageArr = "";
                    for (int i = 0; i < mUploadUrl.size(); i++) {
                        if (i != mUploadUrl.size() - 1) {
                            String s = mUploadUrl.get(i);
                            ImageArr += s + ",";
                        } else {
                            String s = mUploadUrl.get(i);
                            ImageArr += s;
                        }
                    }

                    executeService(hubService.bbsTopicsAdd(ImageArr, content, communityId), new WaitDialogCallback<Status>(WallPostActivity.this) {
                        @Override
                        public void onSuccess(Status status) {
                            // Status codes are compared as strings: "200" shows success, posts a
                            // WallEvent and closes the screen; "84512" opens LoginActivity and
                            // finishes all activities; any other code shows the server's message.
                            if ("200".equals(status.getStatusCode())) {
                                toast("success");
                                postEvent(new WallEvent());
                                finish();
                            } else if ("84512".equals(status.getStatusCode())) {
                                ActivityUtils.startActivity(LoginActivity.class);
                                ActivityUtils.finishAllActivities(true);
                            } else {
                                toast(status.getMsg());
                            }
                        }
                    });

                } else {
                    toast("Community unbound");
                }
            }
        });
        getTopBar().setRightView(tv_right);

        // Reads the same cache key through App.application; the avatar URL is I.ImgUrl followed by
        // the profile path.
        LoginInfo loginInfo = (LoginInfo) ACache.get(App.application).getAsObject("loginInfo");

        getImageLoader().displayImage(I.ImgUrl + loginInfo.getPartyView().getProfile(), iv_avatar);
        tv_name.setText(loginInfo.getPartyView().getNickName());

        initmPhotosSnpl();


    }

    /**
     * Left empty: the Post button has its own listener set in initView.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wall_post;
    }

    /**
     * Decodes the photo, compresses it with NativeUtil into a new "compress_<millis>.jpg" in the
     * image directory, and sends that file as the multipart part "file" along with a text
     * description part. Only a "200" answer records the returned URL, mapped from the original
     * path and not from the compressed file, which is how deletion and preview later find it. Any
     * other answer records nothing, so the photo stays in the grid but is not sent with the post.
     */
    private void upload(String fileurl) {

        File file = new File(fileurl);

        Bitmap bitmap = ImageUtils.getBitmap(file);

        File saveFile = new File(FileUtil.getImageDirectory(), "compress_" + System.currentTimeMillis() + ".jpg");
        NativeUtil.compressBitmap(bitmap, saveFile.getAbsolutePath());

        // 1, 通过文件生成请求
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), saveFile);

        // 2, 通过请求生成Part
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", saveFile.getName(), requestFile);

        // 描述信息
        String descriptionString = "hello, 这是上传的图片文件的描述信息，您爱要不";
        RequestBody description = RequestBody.create(
                MediaType.parse("multipart/form-data"), descriptionString);

        // One request per photo; answers can arrive in any order, so the order of mUploadUrl, and
        // of the posted string, follows the answers rather than the grid.
        executeService(commonService.upload(description, body), new WaitDialogCallback<Upload>(WallPostActivity.this) {
            @Override
            public void onSuccess(Upload upload) {
                if ("200".equals(upload.getStatusCode())) {
                    mUploadUrl.add(upload.getImageUrl());
                    mPhotoUrl.put(fileurl, upload.getImageUrl());
                }

            }
        });
    }

    /**
     * 初始化 拍照9图控件
     */
    private void initmPhotosSnpl() {
        // The delegate gets the add, delete and tap callbacks below.
        mPhotosSnpl.setDelegate(this);
        // The limit of nine also bounds how many photos the picker may return.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setSortable(false);
    }

    /**
     * @param models      返回当前所有的图片地址集合
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout photoLayout, View view, int position, ArrayList<String> models) {
        // The add tile goes through the permission check before the picker opens.
        choicePhotoWrapper();
    }


    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout photoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
        // Uploads may fail or answer out of order, so the URL goes by the photo, not by position.
        mUploadUrl.remove(mPhotoUrl.remove(model));
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout photoLayout, View view, int position, String model, ArrayList<String> models) {
        // Passes the grid's photos as both the full set and the ticked set, starting at the tapped
        // one; the result is handled under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * 相册
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // With both permissions granted, the picker opens at once; otherwise they are requested,
        // and the annotation calls this method again once they are granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are stored in "LPhoto" under external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "LPhoto");
            // Only the free room in the grid may be picked: with 4 photos in the grid, up to 9 − 4
            // = 5 more.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false),
                    REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "Image selection requires the following permissions:\n1. Access to photos on the device\n2. Take photos", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the result into the grant and denial callbacks and into the
        // annotated rerun of choicePhotoWrapper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求权限的结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "You reject the required permissions for \"image selection\"!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each new path starts its own upload, and then all of them are appended to the grid in
        // one step.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {

            ArrayList<String> selectedImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            for (int i = 0; i < selectedImages.size(); i++) {
                upload(selectedImages.get(i));
            }
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));

        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The preview hands back the grid's photos that are still ticked (on back as well). Only
            // one without an uploaded URL is uploaded; the grid keeps just these, and the unticked
            // lose their URLs.
            ArrayList<String> selectedImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            for (int i = 0; i < selectedImages.size(); i++) {
                if (!mPhotoUrl.containsKey(selectedImages.get(i))) {
                    upload(selectedImages.get(i));
                }
            }
            // Must run before setData, because getData still returns the old grid here. E.g. with
            // grid [a, b, c] and [a, c] ticked, b's URL leaves both the map and the list, and the
            // grid becomes [a, c].
            for (String photo : mPhotosSnpl.getData()) {
                if (!selectedImages.contains(photo)) {
                    mUploadUrl.remove(mPhotoUrl.remove(photo));
                }
            }
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }
}
