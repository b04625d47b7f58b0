/*
 * Lets the user edit a friend's remarks, starting from a RelationFriend passed in serialized and
 * prefilled into the text field. Save sends the friend's id, its current block flag and the
 * trimmed text through venuesService.relationFriendsUpdate. A "200" status code sets RESULT_OK and
 * closes the screen; any other code toasts the server's message and keeps the screen open for
 * another attempt.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.BaseData;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * Edits a friend's alias (remarks); returns RESULT_OK to PersonActivity once saved.
 */
public class AliasActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Alias");
        // The extra must be present, because friend is dereferenced on the following lines without
        // a null check.
        final RelationFriend friend = (RelationFriend) getIntent().getSerializableExtra("relationFriendView");
        final EditText et_alias = bindView(R.id.et_alias);
        et_alias.setText(friend.getRemarks());
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The block state is sent unchanged.
                executeService(venuesService.relationFriendsUpdate(friend.getId(), friend.getIsBlock(), et_alias.getText().toString().trim()),
                        new WaitDialogCallback<BaseData>(AliasActivity.this) {
                            @Override
                            public void onSuccess(BaseData data) {
                                // The status code is compared as a string with "200" on the left,
                                // so a null code falls through to the toast branch.
                                if ("200".equals(data.getStatusCode())) {
                                    // If the screen is left without saving, the default
                                    // RESULT_CANCELED stays in place, so the caller only sees
                                    // RESULT_OK after a confirmed update.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    toast(data.getMsg());
                                }
                            }
                        });
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_alias;
    }
}
