/*
 * Shows CCTV camera streams either one at a time or in pages of four, with a label giving the
 * current position. A single request fetches the camera list. The flat list feeds single mode, and
 * splitAry cuts it into four-camera pages for grid mode. The mode buttons, the swipe handlers and
 * the visibility callbacks share the is01 flag and the two position counters. Every switch of
 * camera or page closes all five players before opening new sources, and hiding the fragment
 * closes them all. onLazyInitView runs initView before initData because the load callback uses the
 * player views that initView looks up.
 */
package com.smart.smarthub.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.CCTVEntity;
import com.smart.smarthub.net.entity.CCTVEntitys;
import com.smart.smarthub.otto.event.RefreshCCTVEvent;
import com.smart.smarthub.ui.activity.CCTVSettingsActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.base.BaseFragment;
import com.smart.smarthub.ui.base.BaseSupportActivity;
import com.smart.smarthub.utils.CollectionUtil;
import com.smart.smarthub.utils.Util;
import com.smart.smarthub.widget.CCTVPlayerView;
import com.smart.smarthub.widget.GestureListener;
import com.smart.smarthub.widget.TopBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import veg.mediaplayer.sdk.MediaPlayer;

/**
 * CCTV主页面
 */

public class CCTVFragmentNo extends BaseFragment {

    /**
     * Flat camera list for single mode. It starts empty so the size checks work before the first
     * load, and each successful response replaces it.
     */
    List<CCTVEntity> CCTVSingleEntitys = new ArrayList<>();

    /**
     * Cameras grouped four per page for grid mode. It stays null until the first successful load,
     * which the grid button checks through CollectionUtil.isEmpty before switching.
     */
    List<List<CCTVEntity>> CCTVGridEntitys;

    @BindView(R.id.single_view)
    View single_view;

    @BindView(R.id.gridview)
    View gridview;

    /**
     * The four grid cells, which initGridLayout fills in order; initView assigns them from inside
     * gridview.
     */
    CCTVPlayerView player1;

    CCTVPlayerView player2;

    CCTVPlayerView player3;

    CCTVPlayerView player4;

    /**
     * Player for single mode, looked up inside single_view.
     */
    CCTVPlayerView singlePlayer;

    List<CCTVPlayerView> cctvPlayerViews1;

    @BindView(R.id.tv_current)
    TextView tv_current;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * currentPosition indexes CCTVSingleEntitys and currentGridPosition indexes CCTVGridEntitys.
     * Only the counter for the active mode moves, and the label shows it plus one over that list's
     * size.
     */
    int currentPosition = 0;
    int currentGridPosition = 0;
    /**
     * True for single mode, false for grid mode; it picks which list, counter and player set every
     * handler uses.
     */
    boolean is01 = true;
    /**
     * Settings view placed on the right of the top bar; initView and each onSupportVisible inflate
     * it anew.
     */
    private View topbar_default_right;

    public static CCTVFragmentNo newInstance() {
        CCTVFragmentNo fragment = new CCTVFragmentNo();
        return fragment;
    }

    /**
     * Runs when a RefreshCCTVEvent is delivered and reloads the list with the same request as
     * initData. Unlike initData, it also resets the display of whichever mode is active.
     */
    @Subscribe
    public void refreshCCTVEvent(RefreshCCTVEvent event) {
        executeService(cctvService.cctvEntitysList(1, "1", 9999), new WaitDialogCallback<CCTVEntitys>(this) {
            @Override
            public void onSuccess(CCTVEntitys cctvEntitys) {
                if ("200".equals(cctvEntitys.getStatusCode())) {
                    List<CCTVEntity> data = cctvEntitys.getData();
                    // Example: 9 cameras give pages of 4, 4 and 1.
                    List<List<CCTVEntity>> lists = splitAry(data, 4);
                    CCTVGridEntitys = lists;
                    CCTVSingleEntitys = data;

                    // Both counters go back to zero because the old indexes may lie past the end
                    // of the new lists.
                    currentPosition = 0;
                    currentGridPosition = 0;

                    // The grid counts pages, single mode cameras.
                    int size = is01 ? CCTVSingleEntitys.size() : lists.size();
                    if (size == 0) {
                        tv_current.setText("0/0");
                    } else {
                        tv_current.setText("1/" + size);
                    }

                    // Single mode plays the first camera; grid mode refills the cells with the first page.
                    if (is01 && !CollectionUtil.isEmpty(cctvEntitys.getData())) {
                        singlePlayer.setMediaSrc(cctvEntitys.getData().get(0).getId());
                    } else if (!is01) {
                        // An empty list yields no pages, so null is passed and initGridLayout only
                        // closes every cell.
                        initGridLayout(lists.isEmpty() ? null : lists.get(0));
                    }
                } else if ("84512".equals(cctvEntitys.getStatusCode())) {
                    // Status "84512" sends the user to LoginActivity and finishes all activities.
                    // Any other status that is not "200" shows the server message as a toast.
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(cctvEntitys.getMsg());
                }
            }
        });
    }

    /**
     * Mode buttons. Each one resets both counters, shows its first camera or page and sets the
     * label to 1 over the list size. If the target list is empty, the mode stays unchanged.
     */
    @OnClick({R.id.tv_convert_01, R.id.tv_convert_04})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_convert_01:
                // Without cameras, single mode is not entered; only the loading indicator is
                // hidden.
                if (CollectionUtil.isEmpty(CCTVSingleEntitys)) {
                    singlePlayer.hideLoad();
                    return;
                }
                single_view.setVisibility(View.VISIBLE);
                singlePlayer.showLoad();

                gridview.setVisibility(View.GONE);
                is01 = true;

                currentPosition = 0;
                currentGridPosition = 0;

                // Closes all players and starts the first camera.
                initSingleLayout(CCTVSingleEntitys.get(0));

                int size = CCTVSingleEntitys.size();
                if (size == 0) {
                    tv_current.setText("0/0");
                } else {
                    tv_current.setText("1/" + size);
                }

                break;
            case R.id.tv_convert_04:

                // Grid mode needs at least one page, so the click is ignored before a successful
                // load or when the list is empty.
                if (CollectionUtil.isEmpty(CCTVGridEntitys)) {
                    return;
                }
                single_view.setVisibility(View.GONE);

                gridview.setVisibility(View.VISIBLE);
                is01 = false;
                currentPosition = 0;
                currentGridPosition = 0;

                initGridLayout(CCTVGridEntitys.get(0));

                int size1 = CCTVGridEntitys.size();
                if (size1 == 0) {
                    tv_current.setText("0/0");
                } else {
                    tv_current.setText("1/" + size1);
                }
                break;
        }

    }

    @Override
    public void onCreateView(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        executeService(cctvService.cctvEntitysList(1, "1", 9999), new WaitDialogCallback<CCTVEntitys>(this) {
            @Override
            public void onSuccess(CCTVEntitys cctvEntitys) {
                // Logs the whole response as JSON at error level.
                LogUtils.e(getGson().toJson(cctvEntitys));
                if ("200".equals(cctvEntitys.getStatusCode())) {
                    List<CCTVEntity> data = cctvEntitys.getData();
                    List<List<CCTVEntity>> lists = splitAry(data, 4);
                    CCTVGridEntitys = lists;
                    CCTVSingleEntitys = data;

                    currentPosition = 0;
                    currentGridPosition = 0;

                    // The label counts cameras in either mode, and only single mode starts a
                    // stream here.
                    int size = CCTVSingleEntitys.size();
                    if (size == 0) {
                        tv_current.setText("0/0");
                    } else {
                        tv_current.setText("1/" + size);
                    }
                    if (is01 && !CollectionUtil.isEmpty(cctvEntitys.getData())) {
                        singlePlayer.setMediaSrc(cctvEntitys.getData().get(0).getId());
                    }
                } else if ("84512".equals(cctvEntitys.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(cctvEntitys.getMsg());
                }
            }
        });
    }

    /**
     * Shows one camera. It closes the single player and all four grid players so no other stream
     * keeps running, then opens the camera's id as the media source.
     */
    private void initSingleLayout(CCTVEntity cctvEntity) {
        singlePlayer.hideLoad();

        singlePlayer.getPlayer().Close();

        player1.getPlayer().Close();
        player2.getPlayer().Close();
        player3.getPlayer().Close();
        player4.getPlayer().Close();

        singlePlayer.setMediaSrc(cctvEntity.getId());
    }

    /**
     * Shows one page of up to four cameras. Every player is first closed and its loading indicator
     * hidden, then cells 1 to N get cameras 0 to N-1. For example, a page of 3 fills player1 to
     * player3 and leaves player4 idle. A null page, or a size outside 1 to 4, leaves all cells
     * closed.
     */
    private void initGridLayout(List<CCTVEntity> cctvEntities) {

        player1.hideLoad();
        player2.hideLoad();
        player3.hideLoad();
        player4.hideLoad();
        singlePlayer.hideLoad();

        player1.getPlayer().Close();
        player2.getPlayer().Close();
        player3.getPlayer().Close();
        player4.getPlayer().Close();

        singlePlayer.getPlayer().Close();

        if (cctvEntities != null) {
            switch (cctvEntities.size()) {
                case 1:
                    player1.setMediaSrc(cctvEntities.get(0).getId());

                    player2.hideLoad();
                    player3.hideLoad();
                    player4.hideLoad();
                    break;
                case 2:
                    player1.setMediaSrc(cctvEntities.get(0).getId());
                    player2.setMediaSrc(cctvEntities.get(1).getId());

                    player3.hideLoad();
                    player4.hideLoad();
                    break;
                case 3:
                    player1.setMediaSrc(cctvEntities.get(0).getId());
                    player2.setMediaSrc(cctvEntities.get(1).getId());
                    player3.setMediaSrc(cctvEntities.get(2).getId());

                    player4.hideLoad();
                    break;
                case 4:
                    player1.setMediaSrc(cctvEntities.get(0).getId());
                    player2.setMediaSrc(cctvEntities.get(1).getId());
                    player3.setMediaSrc(cctvEntities.get(2).getId());
                    player4.setMediaSrc(cctvEntities.get(3).getId());
                    break;
            }
        }
    }

    /**
     * Sets up the top bar, sizes the views, looks up the players and attaches swipe handling. It
     * must run before any code that touches the player fields.
     */
    private void initView() {
        cctvPlayerViews1 = new ArrayList<>();

        TopBar topBar = ((BaseSupportActivity) getActivity()).getTopBar();
        topBar.toggle(true);//初始化ToolBar
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayLeft(false);//初始化左侧Image
        topBar.setTitle("CCTV");
        topBar.setDisplayRight(true);
        final LayoutInflater layoutInflater = getLayoutInflater();
        topbar_default_right = layoutInflater.inflate(R.layout.topbar_default_right, null);
        // Tapping the right-hand top bar view opens CCTVSettingsActivity.
        topbar_default_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CCTVSettingsActivity.class);
            }
        });

        // Both the single view and the grid are made square, as wide and as tall as the window.
        int windowWidth = Util.getWindowWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = single_view.getLayoutParams();
        layoutParams.height = windowWidth;
        layoutParams.width = windowWidth;

        ViewGroup.LayoutParams layoutParams1 = gridview.getLayoutParams();
        layoutParams1.height = windowWidth;
        layoutParams1.width = windowWidth;

        ((BaseSupportActivity) getActivity()).getTopBar().setRightView(topbar_default_right);

        single_view.setVisibility(View.VISIBLE);
        gridview.setVisibility(View.GONE);

        is01 = true;

        // The grid players are looked up inside gridview and the single player inside single_view,
        // so these lookups need the views bound from the layout.
        player1 = (CCTVPlayerView) gridview.findViewById(R.id.player1);
        player2 = (CCTVPlayerView) gridview.findViewById(R.id.player2);
        player3 = (CCTVPlayerView) gridview.findViewById(R.id.player3);
        player4 = (CCTVPlayerView) gridview.findViewById(R.id.player4);
        singlePlayer = (CCTVPlayerView) single_view.findViewById(R.id.cctv_player);

        fl_content.setLongClickable(true);
        // A left swipe moves forward and a right swipe moves back, in whichever mode is active. At
        // either end, the position and the label stay as they are.
        fl_content.setOnTouchListener(new GestureListener(getActivity()) {
            @Override
            public boolean left() {//向左滑
                LogUtils.e("向左滑:" + currentPosition);
                if (is01) {
                    int size = CCTVSingleEntitys.size();
                    if (size == 0) {
                        tv_current.setText("0/0");
                    } else if (currentPosition < (size - 1)) {
                        currentPosition++;
                        CCTVEntity cctvEntity = CCTVSingleEntitys.get(currentPosition);
                        initSingleLayout(cctvEntity);
                        tv_current.setText((currentPosition + 1) + "/" + size);
                    }
                } else {
                    int size = CCTVGridEntitys.size();
                    if (size == 0) {
                        tv_current.setText("0/0");
                    } else if (currentGridPosition < (size - 1)) {
                        currentGridPosition++;
                        List<CCTVEntity> cctvEntities = CCTVGridEntitys.get(currentGridPosition);
                        initGridLayout(cctvEntities);
                        tv_current.setText((currentGridPosition + 1) + "/" + size);
                    }
                }
                return super.left();
            }

            @Override
            public boolean right() {//向右滑
                LogUtils.e("向右滑:" + currentPosition);

                if (is01) {
                    int size = CCTVSingleEntitys.size();
                    if (size == 0) {
                        tv_current.setText("0/0");
                    } else if (currentPosition != 0) {
                        currentPosition--;
                        CCTVEntity cctvEntity = CCTVSingleEntitys.get(currentPosition);
                        initSingleLayout(cctvEntity);
                        tv_current.setText((currentPosition + 1) + "/" + size);
                    }
                } else {
                    int size = CCTVGridEntitys.size();
                    if (size == 0) {
                        tv_current.setText("0/0");
                    } else if (currentGridPosition > 0) {
                        currentGridPosition--;
                        List<CCTVEntity> cctvEntities = CCTVGridEntitys.get(currentGridPosition);
                        initGridLayout(cctvEntities);
                        tv_current.setText((currentGridPosition + 1) + "/" + size);
                    }
                }

                return super.right();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_cctv;
    }

    /**
     * Each time the fragment becomes visible, the top bar is set up again with a freshly inflated
     * settings view. The current camera or page is reopened, since onSupportInvisible closed every
     * player.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        TopBar topBar = ((BaseSupportActivity) getActivity()).getTopBar();
        topBar.toggle(true);//初始化ToolBar
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayLeft(false);//初始化左侧Image
        topBar.setTitle("CCTV");
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayRight(true);
        final LayoutInflater layoutInflater = getLayoutInflater();
        topbar_default_right = layoutInflater.inflate(R.layout.topbar_default_right, null);
        topbar_default_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CCTVSettingsActivity.class);
            }
        });


        ((BaseSupportActivity) getActivity()).getTopBar().setRightView(topbar_default_right);

        if (is01) {
            int size = CCTVSingleEntitys.size();
            if (size == 0) {
                tv_current.setText("0/0");
            } else if (currentPosition < size) {
                CCTVEntity cctvEntity = CCTVSingleEntitys.get(currentPosition);
                initSingleLayout(cctvEntity);
                tv_current.setText((currentPosition + 1) + "/" + size);
            }
        } else {
            int size = CCTVGridEntitys.size();
            if (size == 0) {
                tv_current.setText("0/0");
            } else if (currentGridPosition < size) {
                List<CCTVEntity> cctvEntities = CCTVGridEntitys.get(currentGridPosition);
                initGridLayout(cctvEntities);
                tv_current.setText((currentGridPosition + 1) + "/" + size);
            }
        }
    }

    /**
     * Closes every player that exists. The null checks cover a call made before initView has
     * looked up the players.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        MediaPlayer player;
        if (player1 != null && (player = player1.getPlayer()) != null) {
            player.Close();
        }
        if (player2 != null && (player = player2.getPlayer()) != null) {
            player.Close();
        }
        if (player3 != null && (player = player3.getPlayer()) != null) {
            player.Close();
        }
        if (player4 != null && (player = player4.getPlayer()) != null) {
            player.Close();
        }

        if (singlePlayer != null && (player = singlePlayer.getPlayer()) != null) {
            player.Close();
        }
    }

    /**
     * 将指定列表以subSize的大小等分
     */
    private static <T> List<List<T>> splitAry(List<T> ary, int subSize) {
        // The page count is the size divided by subSize, rounded up. For example, 9 items with
        // subSize 4 give 9/4 = 2 plus 1 for the remainder, so 3 pages. An empty list gives 0
        // pages.
        int count = ary.size() % subSize == 0 ? ary.size() / subSize : ary.size() / subSize + 1;

        List<List<T>> subAryList = new ArrayList<List<T>>();

        for (int i = 0; i < count; i++) {
            int index = i * subSize;
            List<T> list = new ArrayList<T>();
            int j = 0;
            // Each page takes up to subSize items starting at i*subSize, and only the last page
            // can be shorter. In the example above, the third page holds item 8 only.
            while (j < subSize && index < ary.size()) {
                list.add(ary.get(index++));
                j++;
            }
            subAryList.add(list);
        }
        return subAryList;
    }
}
