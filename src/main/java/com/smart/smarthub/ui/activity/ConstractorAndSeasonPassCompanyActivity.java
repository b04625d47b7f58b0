/*
 * Edits a contractor's company name, contact number, email and remarks and returns them to the
 * screen that opened it. Values passed in as extras fill the form; proceed() requires a name and a
 * number, then sends all four fields back with RESULT_OK and closes.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;

public class ConstractorAndSeasonPassCompanyActivity extends BaseActivity {


    @BindView(R.id.tv_company_name) EditText tv_company_name;
    @BindView(R.id.tv_contact_number) EditText tv_contact_number;
    @BindView(R.id.tv_email_address) EditText tv_email_address;
    @BindView(R.id.tv_remarks) EditText tv_remarks;

    String companyName,phone,email,message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Company");
        initView();
    }

    private void initView() {
        // Absent extras read as null, and the isEmpty guards below leave those fields showing the
        // layout's own text.
        companyName = getIntent().getStringExtra("companyName");
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        message = getIntent().getStringExtra("message");

        if(!TextUtils.isEmpty(companyName)) {
            tv_company_name.setText(companyName);
        }

        if(!TextUtils.isEmpty(phone)) {
            tv_contact_number.setText(phone);
        }

        if(!TextUtils.isEmpty(email)) {
            tv_email_address.setText(email);
        }

        if(!TextUtils.isEmpty(message)) {
            tv_remarks.setText(message);
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_constractor_season_pass_company;
    }

    @OnClick( { R.id.tv_proceed })
    public void proceed(){
        // The name is checked before the number, and only the first missing one is reported; email
        // and remarks are never required.
        if(TextUtils.isEmpty(tv_company_name.getText())){
            toast("need company name");
        }else if(TextUtils.isEmpty(tv_contact_number.getText())) {
            toast("need contact number");
        } else {
            Intent intent  = new Intent();
            // The current text is read from the fields, not from the extras, so edits and blank
            // optional fields (returned as "") both reach the caller.
            intent.putExtra("companyName",tv_company_name.getText().toString());
            intent.putExtra("phone",tv_contact_number.getText().toString());
            intent.putExtra("email",tv_email_address.getText().toString());
            intent.putExtra("message",tv_remarks.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
