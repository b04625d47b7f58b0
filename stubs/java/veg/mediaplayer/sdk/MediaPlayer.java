/* Stand-in for the VXG MediaPlayer SDK (not served by Maven Central): only the members this app calls.
 * A blank View: Open reports connect and play codes through the callback on the main thread, no decoding. */
package veg.mediaplayer.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.nio.ByteBuffer;

public class MediaPlayer extends View {

    public interface MediaPlayerCallback {
        int Status(int arg);

        int OnReceiveData(ByteBuffer buffer, int size, long pts);
    }

    public enum PlayerState {
        Opening, Started, Closing, Closed
    }

    /** The int a callback receives is the ordinal. */
    public enum PlayerNotifyCodes {
        CP_CONNECT_STARTING, CP_CONNECT_FAILED, CP_ERROR_DISCONNECTED, CP_INTERRUPTED,
        PLP_BUILD_FAILED, PLP_PLAY_SUCCESSFUL, PLP_PLAY_FAILED, PLP_ERROR, PLP_CLOSE_SUCCESSFUL, PLP_CLOSE_FAILED;

        public static PlayerNotifyCodes forValue(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }

    public static class MediaPlayerConfig {
        public int getDataReceiveTimeout() {
            return 30000;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MediaPlayerConfig mConfig = new MediaPlayerConfig();
    private PlayerState mState = PlayerState.Closed;
    private MediaPlayerCallback mCallback;
    /** Counts Open and Close calls, so reports of a superseded Open are dropped. */
    private int mSession;

    public MediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPlayerConfig getConfig() {
        return mConfig;
    }

    public PlayerState getState() {
        return mState;
    }

    /** A source that is empty or has no URL scheme fails to connect; any other plays. */
    public void Open(String url, int connectionProtocol, int connectionDetectionTime, int connectionBufferingTime,
                     int decodingType, int rendererType, int synchroEnable, int synchroNeedDropVideoFrames,
                     int rendererEnableColorVideo, int rendererAspectRatioMode, int dataReceiveTimeout,
                     int numberOfCPUCores, final MediaPlayerCallback callback) {
        // Every argument except url and callback is ignored here, while the SDK uses them for
        // protocol, buffering, decoding and rendering.
        mCallback = callback;
        mState = PlayerState.Opening;
        final boolean playable = !TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null;
        final int session = ++mSession;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (session != mSession) {
                    return;
                }
                callback.Status(PlayerNotifyCodes.CP_CONNECT_STARTING.ordinal());
                mState = playable ? PlayerState.Started : PlayerState.Closed;
                callback.Status((playable ? PlayerNotifyCodes.PLP_PLAY_SUCCESSFUL : PlayerNotifyCodes.CP_CONNECT_FAILED).ordinal());
            }
        });
    }

    /** Reports PLP_CLOSE_SUCCESSFUL to the callback of the last Open; does nothing when never opened or already closed. */
    public void Close() {
        final MediaPlayerCallback callback = mCallback;
        mSession++;
        mCallback = null;
        if (callback == null) {
            return;
        }
        mState = PlayerState.Closing;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == PlayerState.Closing) {
                    mState = PlayerState.Closed;
                }
                callback.Status(PlayerNotifyCodes.PLP_CLOSE_SUCCESSFUL.ordinal());
            }
        });
    }
}
