/*
 * Collects a full name, address, IC number and photos of both card sides, then submits them
 * through userService.partyAuthentications. Tapping a photo records the side in SelectMode and
 * offers camera or gallery. onActivityResult hands the chosen file to lubanUpload, which
 * compresses and uploads it, then stores the returned image path in FrontUrl or BackUrl. auth
 * refuses to submit until both paths are set, so both uploads must succeed before submitting. When
 * started with the "Authentication" extra equal to "Y", the screen becomes read-only and fills
 * itself from getpartyAuthentications instead.
 */
package com.smart.smarthub.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.PartyAuthentication;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.Upload;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.DoorAccessEvent;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.FileUtil;
import com.smart.smarthub.utils.UriFileUtil;

import java.io.File;
import java.util.List;

import net.bither.util.NativeUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ICRegistrationActivity extends BaseActivity {

    int action;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a camera result from a gallery result.
     */
    private static final int SELECT_CAMER = 1;//拍照
    private static final int SELECT_PICTURE = 2;//相册
    /**
     * File that lubanUpload reads. For the camera it is created before launch and passed as
     * EXTRA_OUTPUT. For the gallery it is set from the returned Uri's path.
     */
    File mFile;
    int REQUEST_CODE_CHOOSE_FRONT = 200;
    int REQUEST_CODE_CHOOSE_BACK = 201;
    List<Uri> mSelected;

    @BindView(R.id.et_full_name)
    EditText et_full_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_ic_number)
    EditText et_ic_number;
    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        auth();
    }

    /**
     * SelectMode must be set before the sheet opens, because the upload callback reads it later to
     * pick the ImageView and URL field to update. Sheet position 0 is camera, 1 is gallery, and 2
     * ("Cancel") falls to default and only dismisses.
     */
    @OnClick({R.id.iv_front, R.id.iv_back})
    public void onUpdateImage(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                SelectMode = front;
                break;
            case R.id.iv_back:
                SelectMode = back;
                break;
        }
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem("Take a picture")
                .addItem("Choose an album")
                .addItem("Cancel")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        switch (position) {
                            case 0://拍照
                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                File path = Environment
                                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                // The name is the current millisecond timestamp with no extension,
                                // so each capture writes a new file.
                                mFile = new File(path, System.currentTimeMillis() + "");
                                // With EXTRA_OUTPUT the camera app writes the full image into
                                // mFile, which is why the camera branch in onActivityResult never
                                // reads the returned Intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(mFile));
                                action = SELECT_CAMER;
                                startActivityForResult(intent, SELECT_CAMER);
                                break;
                            case 1://相册
                                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                innerIntent.setType("image/*");
                                action = SELECT_PICTURE;
                                startActivityForResult(Intent.createChooser(innerIntent, "Choose an album"), SELECT_PICTURE);
                                break;
                            default:
                                break;
                        }
                        // Runs for every position, including Cancel, so the sheet always closes
                        // after a tap.
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Side whose photo is being replaced. It defaults to front, and front and back only need to
     * differ from each other.
     */
    int SelectMode = front;
    private static final int front = 3;
    private static final int back = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * In "Y" mode, submit is hidden and the text fields and photos stop taking input. The stored
     * authentication is then loaded into them. Any other value, or a missing extra, leaves the
     * form editable.
     */
    private void initData() {
        if ("Y".equals(getIntent().getStringExtra("Authentication"))) {
            findViewById(R.id.tv_submit).setVisibility(View.GONE);
            et_full_name.setFocusable(false);
            et_address.setFocusable(false);
            et_ic_number.setFocusable(false);
            iv_back.setClickable(false);
            iv_front.setClickable(false);


            executeService(userService.getpartyAuthentications(), new WaitDialogCallback<PartyAuthentication>(ICRegistrationActivity.this) {
                @Override
                public void onSuccess(PartyAuthentication partyAuthentication) {
                    // Only status "200" fills the form, and a null authentication view leaves it
                    // empty. Stored photo paths are joined to I.ImgUrl to form the address that is
                    // loaded.
                    if ("200".equals(partyAuthentication.getStatusCode())) {
                        PartyAuthentication.Authentication authenticationView = partyAuthentication.getAuthenticationView();
                        if (authenticationView != null) {
                            et_full_name.setText(authenticationView.getRealyName());
                            et_address.setText(authenticationView.getAddress());
                            et_ic_number.setText(authenticationView.getIcNo());
                            getImageLoader().displayImage(I.ImgUrl + authenticationView.getIcPhotoFront(), iv_front);
                            getImageLoader().displayImage(I.ImgUrl + authenticationView.getIcPhotoBack(), iv_back);
                        }

                    } else if ("84512".equals(partyAuthentication.getStatusCode())) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        ActivityUtils.finishAllActivities(true);

                    } else {
                        toast(partyAuthentication.getMsg());
                    }
                }
            });

        } else {
            findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        getTopBar().setTitle("IC Registration");
    }

    /**
     * Checks run in order: full name, address, IC number, front photo, back photo. The first empty
     * one shows a toast and stops. Text is trimmed, so input of only spaces counts as empty.
     * FrontUrl and BackUrl stay null until an upload succeeds, and TextUtils.isEmpty treats null
     * as empty.
     */
    private void auth() {
        String full_name = et_full_name.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String ic_number = et_ic_number.getText().toString().trim();
        if (TextUtils.isEmpty(full_name)) {
            toast("need fullname");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toast("need address");
            return;
        }
        if (TextUtils.isEmpty(ic_number)) {

            toast("need ic number");
            return;
        }
        if (TextUtils.isEmpty(FrontUrl)) {

            toast("need Face of identity card");
            return;
        }
        if (TextUtils.isEmpty(BackUrl)) {

            toast("need Back of identity card");
            return;
        }

        // Arguments follow the service method's parameter order: address, IC number, back photo,
        // front photo, name.
        executeService(userService.partyAuthentications(address, ic_number, BackUrl, FrontUrl, full_name), new WaitDialogCallback<Status>(ICRegistrationActivity.this) {
            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {
                    toast("Add authentication success");
                    // On success, the other activities are closed and MainActivity is started with
                    // CLEAR_TASK. A DoorAccessEvent is then posted on the Otto bus for subscribers
                    // to react to the new authentication.
                    closeAll();
                    Intent in = new Intent(ICRegistrationActivity.this, MainActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                    Otto.getInstance().post(new DoorAccessEvent());
                } else if ("84512".equals(status.getStatusCode())) {

                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(status.getMsg());
                }
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_icregistration;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers are ignored, so the previous photo and its URL stay as they were.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case SELECT_CAMER://拍照
                    lubanUpload();
                    break;
                case SELECT_PICTURE://相册
                    // Turns the content Uri into a file system path so the gallery image can be
                    // read the same way as the camera file.
                    String fileString = UriFileUtil.getPathByUri4kitkat(this, data.getData());
                    mFile = new File(fileString);
                    lubanUpload();

                    break;

            }
        }
    }

    /**
     * Decodes mFile to a Bitmap and writes a compressed "compress_<millis>.jpg" into
     * FileUtil.getImageDirectory via NativeUtil. It then uploads that file as a multipart part
     * named "file", together with a text description part. On status "200", SelectMode decides
     * whether the front or back view and URL receive the returned path.
     */
    private void lubanUpload() {
        Bitmap bitmap = ImageUtils.getBitmap(mFile);
        File saveFile = new File(FileUtil.getImageDirectory(), "compress_" + System.currentTimeMillis() + ".jpg");
        NativeUtil.compressBitmap(bitmap, saveFile.getAbsolutePath());//压缩后文件路径


        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), saveFile);//使用MediaType封装，以便添加到请求的消息体中
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", saveFile.getName(), requestFile);
        // Fixed description text sent unchanged with every upload.
        String descriptionString = "hello, 这是图片文件的描述信息，您爱要不要";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        executeService(commonService.upload(description, body), new WaitDialogCallback<Upload>(ICRegistrationActivity.this) {
            @Override
            public void onSuccess(Upload upload) {
                if ("200".equals(upload.getStatusCode())) {
                    switch (SelectMode) {
                        case front:
                            getImageLoader().displayImage(I.ImgUrl + upload.getImageUrl(), iv_front);
                            FrontUrl = upload.getImageUrl();

                            break;
                        case back:
                            getImageLoader().displayImage(I.ImgUrl + upload.getImageUrl(), iv_back);
                            BackUrl = upload.getImageUrl();
                            break;
                    }
                    toast("success");
                } else if ("84512".equals(upload.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(upload.getMsg());
                }
            }

        });
    }

    /**
     * Image paths the upload service returned for each card side. Both are needed by auth and are
     * null until the matching upload succeeds.
     */
    String FrontUrl, BackUrl;
}
