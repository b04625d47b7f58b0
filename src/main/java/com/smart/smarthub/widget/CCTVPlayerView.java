/*
 * Hosts a stream player and a loading spinner, both inflated from one layout, and uses the spinner
 * to show the player's progress. setMediaSrc marks the view started, shows the spinner and opens
 * the stream with a fresh MediaListener. Each integer step code that reaches MediaListener.Status
 * is wrapped in a Message and posted to handler, which runs on the thread that built the view.
 * There the spinner is shown or hidden, and on failure codes the player is closed, so another
 * setMediaSrc call is needed to try again.
 */
package com.smart.smarthub.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.smart.smarthub.R;

import java.nio.ByteBuffer;

import veg.mediaplayer.sdk.MediaPlayer;

public class CCTVPlayerView extends RelativeLayout {

    private MediaPlayer player;
    private ProgressBar load;

    /**
     * Set to true by setMediaSrc before opening; nothing here clears it, so it only records that
     * an open was requested.
     */
    public boolean isStart = false;


    public CCTVPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public CCTVPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // Attaching to this view makes the layout's children its own, and the returned view is
        // this one, so the lookups below search those children.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_cctv_player, this, true);
        player = (MediaPlayer) v.findViewById(R.id.player);
        load = (ProgressBar) v.findViewById(R.id.load);

    }


    public void setMediaSrc(String mediaSrc) {
        isStart = true;
        showLoad();
        // A new MediaListener is passed on each call, and the data receive timeout is read from
        // the player's current config rather than fixed here.
        player.Open(mediaSrc, -1, 3000, 1000, 1, 1, 1, 0, 1, 0, player.getConfig().getDataReceiveTimeout(), 0, new MediaListener());
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public ProgressBar getLoad() {
        return load;
    }



    public void hideLoad() {
        load.setVisibility(GONE);
    }

    public void showLoad() {
        load.setVisibility(VISIBLE);
    }

    public boolean isLoad() {
        return load.getVisibility() == VISIBLE;
    }


    /**
     * True only during the Opening or Closing transition; handler checks it so that a disconnect
     * does not call Close mid-transition.
     */
    public boolean isPlayerBusy() {
        return (player != null && (player.getState() == MediaPlayer.PlayerState.Closing || player.getState() == MediaPlayer.PlayerState.Opening));
    }


    public class MediaListener implements MediaPlayer.MediaPlayerCallback {

        @Override
        public int OnReceiveData(ByteBuffer buffer, int size, long pts) {
            return 0;
        }

        @Override
        public int Status(int iStep) {
            // Codes that forValue does not map to an enum value are dropped without a message, and
            // so is every code while handler is null.
            MediaPlayer.PlayerNotifyCodes emMsg = MediaPlayer.PlayerNotifyCodes.forValue(iStep);
            if (handler != null && emMsg != null) {
                switch (emMsg) {
                    case PLP_ERROR:
                    case PLP_BUILD_FAILED:
                    case PLP_PLAY_FAILED:
                    case CP_CONNECT_FAILED:
                    case CP_ERROR_DISCONNECTED:
                        break;
                    default:
                        break;
                }
                // forward every status to the UI thread
                Message msg = new Message();
                msg.obj = emMsg;
                msg.what = 1;
                handler.sendMessage(msg);
            }
            return 0;
        }
    }

    /**
     * Built in a field initializer, so it is bound to the looper of the thread that constructs the
     * view; posting from Status moves the spinner changes and Close calls onto that thread.
     */
    public Handler handler = new Handler() {
        private String strText = "Status:";

        public void handleMessage(Message msg) {
            MediaPlayer.PlayerNotifyCodes status = (MediaPlayer.PlayerNotifyCodes) msg.obj;
            Gson gson = new Gson();
            Logger.i("Status :" + gson.toJson(status));
            switch (status) {
                case CP_CONNECT_STARTING:
                    showLoad();
                    break;
                case PLP_PLAY_SUCCESSFUL:
                    hideLoad();
                    break;
                // Connection, build, play and general errors all end the same way: the spinner is
                // hidden, the player is closed and a garbage collection is requested.
                case CP_CONNECT_FAILED:
                    hideLoad();
                    player.Close();
                    System.gc();
                    break;
                case PLP_BUILD_FAILED:
                    hideLoad();
                    player.Close();
                    System.gc();
                    break;
                case PLP_PLAY_FAILED:
                    hideLoad();
                    player.Close();
                    System.gc();
                    break;
                case PLP_ERROR:
                    hideLoad();
                    player.Close();
                    System.gc();
                    break;
                case CP_ERROR_DISCONNECTED:
                    // A dropped connection closes the player only when it is not already opening
                    // or closing, and leaves the spinner as it is.
                    if (!isPlayerBusy()) {
                        player.Close();
                    }
                    break;
                // Interruption only hides the spinner and leaves the player open.
                case CP_INTERRUPTED:
                    hideLoad();
                    break;
                case PLP_CLOSE_FAILED:
                    hideLoad();
                    System.gc();
                    break;
                case PLP_CLOSE_SUCCESSFUL:
                    hideLoad();
                    System.gc();
                    break;
                default:
                    break;

            }
            strText += " " + status;
        }


    };



}
