/*
 * Shows one directory shop with its images in a banner, its name, address and phone, and a map
 * marker, plus share and call actions. onCreate runs initView, which wires the top-bar share
 * button, starts the async map load when Google Play services is available (otherwise it hides the
 * map fragment), reads the id extra and fetches the shop detail. The detail and the map can arrive
 * in either order, so both the fetch callback and onMapReady try to add the marker, and addMarker
 * does nothing until the map exists. Banner auto-turning starts in onResume once a detail is
 * loaded and stops in onPause.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.DirectoryDetail;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.base.NetworkImageHolderView;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.BlurSampleDialog;
import com.smart.smarthub.ui.dialog.ShareBlurDialog;
import com.smart.smarthub.utils.AndroidUtil;
import com.smart.smarthub.utils.Util;

import java.util.ArrayList;

public class DirectoryDetailActivity extends BaseActivity implements OnItemClickListener,OnMapReadyCallback{

    @BindView(R.id.banners)
    ConvenientBanner banners;
    @BindView(R.id.iv_no_banner)
    ImageView iv_no_banner;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Relative image paths of the current shop; refilled on each successful fetch and joined to
     * I.ImgUrl only when opened in the full-screen preview.
     */
    private ArrayList<String> localImages = new ArrayList<>();
    String mId;
    String mType;
    /**
     * Set from the response before its status is checked, so it can hold a failed reply; readers
     * check getShopView for null first.
     */
    DirectoryDetail mDirectoryDetail;
    SupportMapFragment mapFragment;
    /**
     * Null until onMapReady; addMarker uses it as the sign that the map is ready.
     */
    GoogleMap mGoogleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    @OnClick(R.id.tv_phone)
    public void phone(){
        call(tv_phone.getText().toString());
    }


    private void initView() {
        getTopBar().setTitle("Details");
        ImageView topbar_default_right = (ImageView) getLayoutInflater().inflate(R.layout.topbar_default_right, null);
        topbar_default_right.setImageResource(R.drawable.ic_share);
        topbar_default_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        getTopBar().setRightView(topbar_default_right);
        getTopBar().setDisplayRight(true);

        mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        // Without Play services the map is hidden instead of loaded; an exception from committing
        // the hide is ignored.
        if (AndroidUtil.isGooglePlayServiceAvailable(this)) {
            mapFragment.getMapAsync(this);
        } else {
            try {
                getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();
            }catch (Exception e){

            }
        }

        banners.setOnItemClickListener(this);

        // The shop id from the launching intent selects which detail initData requests.
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        initData();
    }

    private void initData() {
        executeService(directoryService.shopsDetail(mId),new WaitDialogCallback<DirectoryDetail>(this) {

            @Override
            public void onSuccess(DirectoryDetail directoryDetail) {

                mDirectoryDetail = directoryDetail;
                // Any status other than "200" shows the server message and leaves the views
                // unchanged.
                if (!"200".equals(directoryDetail.getStatusCode())) {
                    toast(directoryDetail.getMsg());
                    return;
                }
                if(directoryDetail.getShopView()==null){
                    toast("error.");
                    return;
                }
                localImages.clear();
                localImages.addAll(directoryDetail.getShopView().getImageUrls());
                // An empty image list swaps the banner for a placeholder image; the banner pages
                // are still set, with no pages.
                if(localImages.size()<1){
                    iv_no_banner.setVisibility(View.VISIBLE);
                    banners.setVisibility(View.GONE);
                }else{
                    iv_no_banner.setVisibility(View.GONE);
                    banners.setVisibility(View.VISIBLE);
                }
                banners.setPages(
                        new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, localImages)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setPageIndicator(new int[]{R.drawable.page_ctrl_normal, R.drawable.page_ctrl_selected})
                        .setOnItemClickListener(DirectoryDetailActivity.this);

                // If the map is not ready yet this does nothing, and onMapReady adds the marker
                // later from mDirectoryDetail.
                addMarker(mDirectoryDetail.getShopView().getLatitude(),mDirectoryDetail.getShopView().getLongitude(),mDirectoryDetail.getShopView().getStoreName());

                tv_location.setText(mDirectoryDetail.getShopView().getAddr());
                tv_name.setText(mDirectoryDetail.getShopView().getStoreName());
                tv_phone.setText(mDirectoryDetail.getShopView().getContact());
            }

        });
    }

    @Override
    public void onResume() {
        //开始自动翻页
        super.onResume();
        // Auto-turns every 2000 ms, but only once a detail with an image list has been loaded.
        if(mDirectoryDetail!=null&&mDirectoryDetail.getShopView()!=null&&mDirectoryDetail.getShopView().getImageUrls()!=null)
            banners.startTurning(2000);
    }

    @Override
    public void onPause() {
        //停止翻页
        super.onPause();
        banners.stopTurning();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_directory_detail;
    }

    @Override
    public void onItemClick(int i) {
        if(localImages == null){
            toast("No Images");
            return;
        }else{
            // Each relative path is joined to I.ImgUrl, e.g. "a.jpg" becomes I.ImgUrl + "a.jpg",
            // and the preview opens at the tapped position i.
            ArrayList<String> images = new ArrayList<>();
            for (String pic : localImages) {
                images.add(I.ImgUrl+pic);
            }
            startActivity(BGAPhotoPreviewActivity.newIntent(this, null, images, i));
        }
    }





    /**
     * 分享
     */
    private void share() {
        if (mDirectoryDetail == null || mDirectoryDetail.getShopView() == null) {
            return;
        }
        // Shares the store name as title and "name,address,contact" as text, e.g. "Cafe,1 Main
        // St,555", with the logo URL built from I.ImgUrl.
        ShareBlurDialog shareDialog = ShareBlurDialog.newInstance(16, 2f, true, false
                , mDirectoryDetail.getShopView().getStoreName()
                , mDirectoryDetail.getShopView().getStoreName()+ "," + mDirectoryDetail.getShopView().getAddr()+ ","+mDirectoryDetail.getShopView().getContact()
                , I.ImgUrl+mDirectoryDetail.getShopView().getLogo(), null);
        shareDialog.show(getFragmentManager(), "share");
    }

    /**
     * 打电话
     */
    private void call(final String phone) {
        // An empty phone text only toasts; otherwise the number is dialled only after the user
        // confirms in the dialog.
        if (TextUtils.isEmpty(phone)) {
            toast("phone number is empty");
        } else {
            BlurSampleDialog blurSampleDialog = new BlurSampleDialog.Builder()
                    .setTitle("").setContent("Call " + phone).setCancelText("Cancel").setConfirmText("Call")
                    .build();
            blurSampleDialog.setOnPositiveClickListener(new BlurSampleDialog.OnPositiveClickListener() {
                @Override
                public void onClick(AlertDialog alertDialog) {
                    Util.call(DirectoryDetailActivity.this, "", phone);
                }
            });
            blurSampleDialog.show(getSupportFragmentManager(), "call");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Zooms to level 16; the later newLatLng in addMarker only recentres the camera and keeps
        // that zoom.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(16);
        mGoogleMap.animateCamera(zoom);
        // Covers the case where the detail arrived before the map was ready.
        if(mDirectoryDetail!=null&&mDirectoryDetail.getShopView()!=null)
        addMarker(mDirectoryDetail.getShopView().getLatitude(),mDirectoryDetail.getShopView().getLongitude(),mDirectoryDetail.getShopView().getStoreName());
    }

    private void addMarker(double latitude,double longitude,String name){
        // Calls made before the map is ready are dropped, so the marker is added exactly once, by
        // whichever of the fetch and the map callback finishes last.
        if(mGoogleMap!=null){
            LatLng appointLoc = new LatLng(latitude, longitude);
            mGoogleMap.addMarker(new MarkerOptions().position(appointLoc).title(name));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(appointLoc));
        }

    }
}
