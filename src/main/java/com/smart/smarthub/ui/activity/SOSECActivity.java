/*
 * Lists the user's emergency contacts and sends an SOS chat message to the one picked. onCreate
 * reads the "file", "test" and "location" extras and builds the list. onResume reloads the
 * contacts each time, so entries added elsewhere appear on return. Tapping a row stores that
 * contact and opens a send dialog whose Send sends the photo if there is one, otherwise the text.
 * A location listener and a background reverse-geocoding thread update mLocation and mAddress
 * through the handler. onDestroy removes the listener when locationManager is set.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dinus.com.itemdecoration.LinearDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.smarthub.R;
import com.smart.smarthub.emutil.util.MsgHelper;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.SosList;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.SosSendDialog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SOSECActivity extends BaseActivity {
    String test;
    String file;
    Location mLocation;
    RelationFriend relationFriend;
    /**
     * Stays at this default until the handler receives a geocoded address.
     */
    String mAddress = "The unknown";
    private LocationManager locationManager;
    private String locationProvider;

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    BaseQuickAdapter<RelationFriend, BaseViewHolder> mAdapter;

    @OnClick(R.id.fl_add)
    public void onAddClick(View view) {
        startActivity(AddNewContactActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        file = intent.getStringExtra("file");
        test = intent.getStringExtra("test");   //sos
        // getParcelableExtra returns null when the caller did not add "location".
        mLocation = intent.getParcelableExtra("location");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list and count each time the screen
        // returns to the front.
        initData();
    }

    private void initData() {
        executeService(friendService.relationFriendsSosList(), new WaitDialogCallback<SosList>(this) {
            @Override
            public void onSuccess(SosList result) {
                if ("200".equals(result.getStatusCode())) {
                    mAdapter.setNewData(result.getData());
                } else if ("84512".equals(result.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(result.getMsg());
                }

                // The count line runs for every status code, including errors. For example, 3
                // contacts shows "Emergency Contacts (3 / 5)"; the 5 is fixed text.
                if (result != null && result.getData() != null) {
                    int count = result.getData().size();
                    tv_count.setText("Emergency Contacts (" + count + " / 5)");
                } else {
                    tv_count.setText("Emergency Contacts (0 / 5)");
                }
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initView() {
        getTopBar().setTitle("SOS");

        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(getResources().getDrawable(R.drawable.divider));
        rv_content.addItemDecoration(itemDecoration);

        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<RelationFriend, BaseViewHolder>(R.layout.item_emergency_contact_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, RelationFriend item) {
                ImageView iv_img = helper.getView(R.id.iv_img);
                // The image URL is I.ImgUrl followed directly by the contact's profile string.
                getImageLoader().displayImage(I.ImgUrl + item.getProfile(), iv_img);
                // Registering iv_del sends taps on it to onItemChildClick instead of onItemClick.
                helper.setText(R.id.tv_name, item.getNickName()).addOnClickListener(R.id.iv_del);
            }
        };
        rv_content.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                final RelationFriend friend = (RelationFriend) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_del:
                        executeService(friendService.sosDelete(friend.getId()), new WaitDialogCallback<Status>(SOSECActivity.this) {
                            @Override
                            public void onSuccess(Status status) {
                                // The row is removed whenever onSuccess runs; the returned status
                                // code is not checked.
                                adapter.remove(position);
                            }
                        });
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //弹出发送dialog，点击确认发送
                relationFriend = (RelationFriend) adapter.getData().get(position);//选中的朋友数据
                initSosTestDialog();
            }
        });
    }

    public void initSosTestDialog() {
        final SosSendDialog dialog = new SosSendDialog(this);
        dialog.mode = 1;
        dialog.setListener(new SosSendDialog.SendListener() {
            @Override
            public void onSendClick(View v) {
                // 有照片发图片，否则发文字
                if (!TextUtils.isEmpty(file)) {
                    sendHuanXinImageMessage(relationFriend.getPhone(), file);
                } else {
                    if (TextUtils.isEmpty(test)) {
                        test = "Test SOS";
                    }
                    sendHuanXinMessage(relationFriend.getPhone(), test);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a SosSendDialog whose Send button only dismisses it.
     */
    public void initSosPicDialog(Location location) {
        final SosSendDialog dialog = new SosSendDialog(this);
        dialog.setListener(new SosSendDialog.SendListener() {
            @Override
            public void onSendClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 跳转页面对应的layout id
     *
     * @return
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_sosec;
    }


    /**
     * 启动线程获取地址信息
     *
     * @param location
     */
    private void showLocation(final Location location) {
        // 启动工作线程,访问谷歌地图
        new Thread(new Runnable() {
            // Runs on a worker thread because it makes a blocking HTTP call. For example, 3.1 and
            // 101.6 give "...latlng=3.1,101.6&sensor=false". Accept-Language asks for the address
            // in Chinese. Only the first result's formatted_address is used. Any exception is only
            // printed, and mAddress keeps its old value.
            public void run() {

                try {
                    StringBuilder url = new StringBuilder();
                    url.append("http://maps.googleapis.com/maps/api/geocode/json?latlng=");
                    url.append(location.getLatitude()).append(",");
                    url.append(location.getLongitude());
                    url.append("&sensor=false");
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(url.toString());
                    httpGet.addHeader("Accept-Language", "zh-CN");
                    HttpResponse response = httpClient.execute(httpGet);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = response.getEntity();
                        String result = EntityUtils.toString(entity);
                        LogUtils.e("当前的数据变化：" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("results");
                        if (jsonArray.length() > 0) {
                            JSONObject subObject = jsonArray.getJSONObject(0);
                            String address = subObject.getString("formatted_address");
                            // 在子线程访问Handler及其关联的组件
                            Message msg = new Message();
                            msg.what = SHOW_LOCATION;
                            msg.obj = address;
                            // Passing the address through the handler puts the field write on the
                            // thread that created the handler, not on this worker.
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Created with the no-argument constructor while the activity is built, so it uses that
     * thread's Looper; only SHOW_LOCATION updates mAddress.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_LOCATION:
                    mAddress = (String) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    public static final int SHOW_LOCATION = 0;            // 用于标识处理位置信息的消息


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            // Removing the listener stops location callbacks, and new geocoding threads, after the
            // activity is gone.
            locationManager.removeUpdates(locationListener);
        }
    }

    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                mLocation = location;
            }
            // mLocation is overwritten even with null. In that case showLocation's call to
            // getLatitude throws inside its try, and the catch only prints the error.
            mLocation = location;
            // 根据当前位置获取地址
            showLocation(location);
        }
    };

    private void sendHuanXinMessage(String toChatUsername,String content){
        // A new MsgHelper is made for each send, tied to this activity and the recipient; the
        // contact's phone number is used as the chat user name.
        MsgHelper msgHelper = new MsgHelper(this,toChatUsername);
        msgHelper.sendTextMessage(content);
    }

    private void sendHuanXinImageMessage(String toChatUsername,String filePath){
        MsgHelper msgHelper = new MsgHelper(this,toChatUsername);
        msgHelper.sendImageMessage(filePath);
    }
}
