/*
 * Shows and edits the signed-in user's profile: name, address, email, phone and picture. On
 * creation it fetches the party record from userService, copies the cached session id onto it and
 * stores it under the "loginInfo" cache key before filling the views. Name edits, address edits
 * and a new picture all go through partysUpdate, which on success calls initData again so the
 * screen shows the server's copy. A new picture comes from the camera or a document picker; it is
 * recompressed into a JPEG and uploaded through commonService, and the returned URL is then sent
 * as the profile field. A status of 84512 from either the upload or the update finishes every
 * activity and opens LoginActivity.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.Upload;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.BlurImageDialog;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.FileUtil;
import com.smart.smarthub.utils.ToastUtil;
import com.smart.smarthub.utils.UriFileUtil;
import com.smart.smarthub.widget.CircleImageView;

import java.io.File;

import net.bither.util.NativeUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_edit_name)
    ImageView iv_edit_name;
    @BindView(R.id.iv_edit_address)
    ImageView iv_edit_address;

    @OnClick(R.id.tv_change_profile)
    public void onChangeProfileClick(View view) {
        // Items are matched by position in onClick below, so reordering the addItem calls changes
        // which branch runs; position 2 (Cancel) falls to default and only dismisses the sheet.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        builder.addItem("Take a picture");
        builder.addItem("Choose an album");
        builder.addItem("Cancel");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定调用相机拍照后照片的储存路径
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        // The name is just the current millisecond timestamp, so each capture gets
                        // a fresh target; mFile must be set before launching because
                        // onActivityResult reads it without looking at the returned intent.
                        mFile=new File(dir, System.currentTimeMillis() + "");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                        action = SELECT_CAMER;
                        startActivityForResult(intent, SELECT_CAMER);
                        break;
                    case 1:
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent1.addCategory(Intent.CATEGORY_OPENABLE);
                        intent1.setType("image/*");
                        action = SELECT_PICTURE;
                        // The chooser's result arrives in onActivityResult under SELECT_PICTURE,
                        // where the returned Uri is turned into a file path.
                        startActivityForResult(Intent.createChooser(intent1, "Choose an album"), SELECT_PICTURE);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        }).build().show();
    }

    @OnClick(R.id.item_id)
    public void icInfo() {
        // The cached login record decides the route: without it the user must log in; with it
        // ICRegistrationActivity opens, with Authentication=Y added only when the party's identity
        // authentication is "Y".
        LoginInfo user = (LoginInfo) getACache().getAsObject("loginInfo");
        if(user==null){
            startActivity(LoginActivity.class);
        }else{
            Intent intent=new Intent(this,ICRegistrationActivity.class);
            if ("Y".equals(user.getPartyView().getIdentityAuthentication())){
                intent.putExtra("Authentication","Y");
            }
            startActivity(intent);
        }

    }

    @OnClick(R.id.iv_edit_name)
    public void editName() {
        // The icon toggles between edit and commit: the first tap swaps the label for the text
        // field and shows the check icon; the next tap swaps back and, if the text is not empty,
        // sends only nickName to partysUpdate.
        if (tv_name.getVisibility() == View.VISIBLE) {
            tv_name.setVisibility(View.GONE);
            et_name.setVisibility(View.VISIBLE);
            iv_edit_name.setImageResource(R.drawable.em_cell_check);
        } else {
            tv_name.setVisibility(View.VISIBLE);
            et_name.setVisibility(View.GONE);
            iv_edit_name.setImageResource(R.drawable.ic_edit);
            // An empty name is rejected with a toast and nothing is sent; the label keeps its old
            // text because it is only refreshed after a successful update.
            if (TextUtils.isEmpty(et_name.getText())) {
                ToastUtil.toast("Can't be empty");
                return;
            }
            tv_name.setVisibility(View.VISIBLE);
            et_name.setVisibility(View.GONE);
            partysUpdate("", "", "", "", "", "", "", et_name.getText().toString(), "", "", "");
        }
        // The listener is attached on every tap, replacing the previous one, so pressing Done on
        // the keyboard commits just like the second tap; returning false on empty input leaves the
        // keyboard action unhandled.
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(et_name.getText())) {
                        ToastUtil.toast("Can't be empty");
                        return false;
                    } else {
                        tv_name.setVisibility(View.VISIBLE);
                        et_name.setVisibility(View.GONE);
                        partysUpdate("", "", "", "", "", "", "", et_name.getText().toString(), "", "", "");
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick(R.id.iv_edit_address)
    public void editAddress() {
        // Same edit-and-commit toggle as editName, but the text goes in the addr slot of
        // partysUpdate.
        if (tv_address.getVisibility() == View.VISIBLE) {
            tv_address.setVisibility(View.GONE);
            et_address.setVisibility(View.VISIBLE);
            iv_edit_address.setImageResource(R.drawable.em_cell_check);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            et_address.setVisibility(View.GONE);
            iv_edit_address.setImageResource(R.drawable.ic_edit);
            if (TextUtils.isEmpty(et_address.getText())) {
                ToastUtil.toast("Can't be empty");
                return;
            }
            tv_address.setVisibility(View.VISIBLE);
            et_address.setVisibility(View.GONE);
            partysUpdate("", et_address.getText().toString(), "", "", "", "", "", "", "", "", "");

        }
        et_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(et_address.getText())) {
                        ToastUtil.toast("Can't be empty");
                        return false;
                    } else {
                        tv_address.setVisibility(View.VISIBLE);
                        et_address.setVisibility(View.GONE);
                        partysUpdate("", et_address.getText().toString(), "", "", "", "", "", "", "", "", "");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.item_change_password)
    public void changePassword() {

        startActivity(ChangePasswordActivity.class);
    }

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int SELECT_PICTURE = 2;
    private static final int SELECT_CAMER = 1;
    String mUploadUrl;
    int action;
    /**
     * Source image for the next upload: set to the camera target before capture, or to the picked
     * file's path when the picker returns.
     */
    File mFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick returns a non-OK result and is ignored, leaving the picture
        // unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case SELECT_CAMER:
                    // The camera wrote straight into mFile through EXTRA_OUTPUT, so nothing is
                    // read from data here.
                    lubanUpload();
                    break;
                case SELECT_PICTURE:
                    Uri uri = data.getData();
                    // The picker's Uri is resolved to a filesystem path so lubanUpload can read
                    // the image as a File.
                    String path = UriFileUtil.getPathByUri4kitkat(this, uri);
                    mFile = new File(path);
                    lubanUpload();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes to mFile, and this screen may be recreated while the camera is open.
        outState.putSerializable("mFile", mFile);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target before any result is delivered, so lubanUpload still
        // finds the photo if the screen was recreated while the camera was open.
        if (savedInstanceState != null) mFile = (File) savedInstanceState.getSerializable("mFile");
        initView();
        initData();

    }

    private void initView() {

        getTopBar().setTitle("Profile");
        // Inflated with no parent; the top bar takes the view through setRightView below.
        ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.topbar_default_right, null);
        image.setImageResource(R.drawable.ic_qrcode);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is read at click time, not at creation, so a login or logout in
                // between is seen; with no session every activity is closed after LoginActivity
                // starts.
                LoginInfo user = (LoginInfo) getACache().getAsObject("loginInfo");
                if (user==null){
                    startActivity(LoginActivity.class);
                    closeAll();
                }else{
                    // The QR code, nick name and phone shown in the dialog all come from the
                    // cached party record.
                    BlurImageDialog qrDialog = BlurImageDialog.newInstance(16, 2.0f, true, false,user.getPartyView().getQrCode(),user.getPartyView().getNickName(),user.getPartyView().getPhone());
                    qrDialog.show(getFragmentManager(), "qrcode");
                }

            }
        });
        getTopBar().setRightView(image);
        getTopBar().setDisplayRight(true);
    }

    private void initData() {
        executeService(userService.getpartys(), new WaitDialogCallback<LoginInfo>(this) {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // The cached record is read first so its sid survives: a fetched record with
                // status 200 and a party view gets the old sid copied onto it before it replaces
                // the cache.
                LoginInfo user = (LoginInfo) getACache().getAsObject("loginInfo");
                if ("200".equals(loginInfo.getStatusCode())&&loginInfo!=null&&loginInfo.getPartyView()!=null) {
                    if (user!=null){
                        loginInfo.setSid(user.getSid());

                    }
                    ACache.get(ProfileActivity.this).put("loginInfo",loginInfo);
                    user=loginInfo;

                }
                // If the fetch failed, the cached record, when present, still fills the screen;
                // with neither, the views stay as inflated.
                if (user != null) refreshUI(user);
            }
        });
    }

    private void refreshUI(LoginInfo user) {
        String profile=I.ImgUrl+user.getPartyView().getProfile();
        getImageLoader().displayImage(profile, circleImageView);
        tv_name.setText(user.getPartyView().getNickName());
        et_name.setText(user.getPartyView().getNickName());
        // An empty address shows "-" in the label but leaves the edit field blank, so the
        // placeholder is never submitted as an address.
        if (TextUtils.isEmpty(user.getPartyView().getAddr())) {
            tv_address.setText("-");
            et_address.setText("");
        } else {
            tv_address.setText(user.getPartyView().getAddr());
            et_address.setText(user.getPartyView().getAddr());
        }
        if (TextUtils.isEmpty(user.getPartyView().getEmail())) {
            tv_email.setText("-");

        } else {
            tv_email.setText(user.getPartyView().getEmail());
        }
        if (TextUtils.isEmpty(user.getPartyView().getPhone())) {
            tv_phone.setText("-");
        } else {
            tv_phone.setText(user.getPartyView().getPhone());
        }
    }

    private void lubanUpload() {
        // Reads the full image from mFile, then writes a compressed copy under a timestamped .jpg
        // name in the image directory; the upload sends that copy, not the original.
        Bitmap bt = ImageUtils.getBitmap(mFile);
        File saveFile = new File(FileUtil.getImageDirectory(), "compress_" + System.currentTimeMillis() + ".jpg");
        NativeUtil.compressBitmap(bt, saveFile.getAbsolutePath());

        // The image travels as the multipart part named "file" with the copy's file name;
        // description is a fixed text part sent alongside it.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), saveFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", saveFile.getName(), requestFile);
        String descriptionString = "hello, img";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);

        executeService(commonService.upload(description, body), new WaitDialogCallback<Upload>(this) {
            @Override
            public void onSuccess(Upload upload) {
                if ("200".equals(upload.getStatusCode())) {
                    // The returned URL is sent as the profile field, and that update's success in
                    // turn reloads the screen through initData.
                    mUploadUrl = upload.getImageUrl();
                    partysUpdate("", "", "", "", "", "", "", "", mUploadUrl, "", "");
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
     * Sends one combined update; callers fill only the field they change and pass an empty string
     * for every other one, and a twelfth empty argument is always appended.
     */
    private void partysUpdate(String accessCardUse,
                              String addr,
                              String allowContactListAccess,
                              String allowLocationAccess,
                              String enableMessage,
                              String enableVideoIntercom,
                              String incomingVisiors,
                              String nickName,
                              String profile,
                              String vibrateIntercom,
                              String vibrateMessage) {
        executeService(userService.partysUpdate(accessCardUse,
                addr,
                allowContactListAccess,
                allowLocationAccess,
                enableMessage,
                enableVideoIntercom,
                incomingVisiors,
                nickName,
                profile,
                vibrateIntercom,
                vibrateMessage, ""), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                // On success the profile is fetched again instead of patching the views locally,
                // so the cache and the screen both take the server's values.
                if ("200".equals(status.getStatusCode())) {
                    toast("success");
                    initData();
                } else if ("84512".equals(status.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(status.getMsg());
                }
            }
        });
    }


}
