/*
 * Collects a full name, address and ID number for registration and checks them before submitting.
 * onCreate lets the base class set up the screen, then initView looks up each form view by id and
 * keeps it in a field. onClick sends only the submit view to submit. submit checks the trimmed
 * name, then the address, then the number, and shows a toast for the first one that is empty.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;

public class RegisterAuthActivity extends BaseActivity implements View.OnClickListener {

    private EditText etFullName;
    private LinearLayout vUsername;
    private EditText etAddress;
    private LinearLayout vAddress;
    private EditText etIcNumber;
    private LinearLayout vIcNumber;
    private TextView tvFrontPhoto;
    private TextView tvBackPhoto;
    private LinearLayout vIcPhoto;
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView's findViewById lookups only find views once the layout is in place, so initView
        // has to run after super.onCreate.
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_auth;
    }

    private void initView() {
        etFullName = (EditText) findViewById(R.id.et_full_name);
        vUsername = (LinearLayout) findViewById(R.id.v_username);
        etAddress = (EditText) findViewById(R.id.et_address);
        vAddress = (LinearLayout) findViewById(R.id.v_address);
        etIcNumber = (EditText) findViewById(R.id.et_ic_number);
        vIcNumber = (LinearLayout) findViewById(R.id.v_ic_number);
        tvFrontPhoto = (TextView) findViewById(R.id.tv_front_photo);
        tvBackPhoto = (TextView) findViewById(R.id.tv_back_photo);
        vIcPhoto = (LinearLayout) findViewById(R.id.v_ic_photo);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @OnClick({R.id.tv_submit, R.id.tv_front_photo, R.id.tv_back_photo})
    @Override
    public void onClick(View view) {
        // Only tv_submit has a case, so taps on the front and back photo views fall through to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        //姓名
        String fullname = etFullName.getText().toString().trim();
        // TextUtils.isEmpty is true for null or a length of 0, and the text was trimmed first, so
        // a name of only spaces also counts as empty.
        if (TextUtils.isEmpty(fullname)) {

            Toast.makeText(this, "Name is empty", Toast.LENGTH_SHORT).show();
        } else {
            //联系地址
            String address = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(this, "Address is empty", Toast.LENGTH_SHORT).show();
            } else {
                //ic number
                String icNumber = etIcNumber.getText().toString().trim();
                if (TextUtils.isEmpty(icNumber)) {
                    Toast.makeText(this, "number is empty", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        }
    }


}
