/*
 * Shows one message by fetching it by the "id" intent extra and rendering its HTML content in an
 * AgentWebView, with the usual status-code handling of the app's network callbacks.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.just.agentweb.AgentWebView;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.GlRecommend;
import com.smart.smarthub.net.entity.GlRecommendEntity;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.AndroidUtil;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.awv_view)
    AgentWebView awv_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Message Detail");
        // The id comes from the launching intent and is passed to the request unchecked, so a
        // missing extra sends null.
        String entityId = getIntent().getStringExtra("id");
        executeService(hubService.getPersonalDetails(entityId), new WaitDialogCallback<GlRecommendEntity>(this) {
            @Override
            public void onSuccess(GlRecommendEntity glRecommendEntity) {
                // On "200", the HTML is rendered only when data is present; a null data object
                // leaves the web view blank with no message.
                if ("200".equals(glRecommendEntity.getStatusCode())) {
                    GlRecommend data = glRecommendEntity.getData();
                    if (data != null) {
                        String content = AndroidUtil.getHtmlData(data.getContent());
                        // The content is passed through AndroidUtil.getHtmlData first, then loaded
                        // with an explicit UTF-8 charset and no encoding argument.
                        awv_view.loadData(content, "text/html; charset=UTF-8", null);
                    }
                } else if ("84512".equals(glRecommendEntity.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);

                } else {
                    toast(glRecommendEntity.getMsg());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_detail;
    }
}
