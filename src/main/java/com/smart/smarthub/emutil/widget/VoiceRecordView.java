/*
 * Inflates the record panel and gives the voice button a touch listener that shows a shadow and
 * restarts the chronometer from zero on press, then hides the shadow and stops the timer on
 * release or cancel.
 */
package com.smart.smarthub.emutil.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.smarthub.R;

/**
 * Press-to-talk panel: while the voice button is held, the shadow shows and the chronometer runs.
 * No audio is recorded.
 */
public class VoiceRecordView extends RelativeLayout {
    @BindView(R.id.view_speaking_shadow)
    View mShadowView;
    @BindView(R.id.iv_voice_btn)
    ImageView mVoiceButton;
    @BindView(R.id.txt_recording_hint)
    TextView mRecordingHint;
    @BindView(R.id.chronometer)
    Chronometer mChronometer;

    public VoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_voice_record, this);
        ButterKnife.bind(this);
        mVoiceButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mShadowView.setVisibility(VISIBLE);
                    // Setting the base to the current elapsed time makes each press count from
                    // 0:00 instead of continuing the previous count.
                    mChronometer.setBase(SystemClock.elapsedRealtime());
                    mChronometer.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // INVISIBLE rather than GONE keeps the shadow's space in the layout between
                    // presses.
                    mShadowView.setVisibility(INVISIBLE);
                    mChronometer.stop();
                }
                // Returning true consumes the down event, which is what lets the later up or
                // cancel events reach this listener.
                return true;
            }
        });
    }
}
