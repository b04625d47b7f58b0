/*
 * Shows the Add New Device form with device name, address, username, password and port fields, and
 * checks them when submit is tapped.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;

public class AddNewDeviceActivity extends BaseActivity {
    @BindView(R.id.et_device_name)
    EditText et_device_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_psw)
    EditText et_psw;
    @BindView(R.id.et_port)
    EditText et_port;

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        String name = et_device_name.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String username = et_username.getText().toString().trim();
        String psw = et_psw.getText().toString().trim();
        String port = et_port.getText().toString().trim();
        // Values are trimmed before these checks, so a field holding only spaces counts as empty.
        // The checks run in order, and only the first empty field among name, address, username
        // and password is reported as a toast.
        if (TextUtils.isEmpty(name)) {
            toast("need device name");
        } else if (TextUtils.isEmpty(address)) {
            toast("need address");
        } else if (TextUtils.isEmpty(username)) {
            toast("need username");
        } else if (TextUtils.isEmpty(psw)) {
            toast("need password");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        getTopBar().setTitle("Add New Device");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_new_device;
    }

}
