// Stand-in for the app's customised copy of UniversalVideoView (com.universalvideoview.UniversalMediaController),
// including the copy's own setmOnFullScreenTouchListener. Written from the app's calls only; it is not
// the library's code. Its controls are plain text buttons built in code (no resources).
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar at the bottom of the video: play/pause, the play position, and full screen on/off.
 * Touching the video shows or hides it; in full screen that is also reported to the
 * OnFullScreenTouchListener.
 */
public class UniversalMediaController extends FrameLayout {

    private final TextView mPlayPause;
    private final TextView mTime;
    private final TextView mFullscreen;
    private UniversalVideoView mVideoView;
    private OnFullScreenTouchListener mOnFullScreenTouchListener;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x99000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mPlayPause = newButton(context);
        mTime = newButton(context);
        mFullscreen = newButton(context);
        bar.addView(mPlayPause);
        bar.addView(mTime, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mFullscreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null) {
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                    } else {
                        mVideoView.start();
                    }
                }
            }
        });
        mFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null) {
                    mVideoView.setFullscreen(!mVideoView.isFullscreen());
                }
            }
        });
        update();
    }

    private static TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setmOnFullScreenTouchListener(OnFullScreenTouchListener listener) {
        mOnFullScreenTouchListener = listener;
    }

    void setVideoView(UniversalVideoView videoView) {
        mVideoView = videoView;
        update();
    }

    /** Shows or hides the bar. */
    void toggle() {
        boolean show = getVisibility() != VISIBLE;
        setVisibility(show ? VISIBLE : GONE);
        if (mVideoView != null && mVideoView.isFullscreen() && mOnFullScreenTouchListener != null) {
            mOnFullScreenTouchListener.onFullScreenTouch(show);
        }
    }

    void update() {
        boolean playing = mVideoView != null && mVideoView.isPlaying();
        boolean fullscreen = mVideoView != null && mVideoView.isFullscreen();
        mPlayPause.setText(playing ? "❚❚" : "▶");
        mFullscreen.setText(fullscreen ? "退出全屏" : "全屏");
        mTime.setText(mVideoView == null ? "" : UniversalVideoView.time(mVideoView.getCurrentPosition())
                + " / " + UniversalVideoView.time(mVideoView.getDuration()));
    }

    public interface OnFullScreenTouchListener {
        void onFullScreenTouch(Boolean isShow);
    }
}
