// Stand-in for the app's customised copy of UniversalVideoView (com.universalvideoview.UniversalVideoView),
// including the copy's own members getmWatchTime, getmVideoViewPath, setmVideoWatchListener and
// setmCompatibilityProblemListener. Written from the app's calls only; it is not the library's code.
// It decodes no media: it keeps the path and a play position that runs with the clock over a fixed
// duration (DURATION_MS), and reports playing, pausing, watch time and completion like a player.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * The video area: black, with the play position written on it. While playing it reports every second
 * to the VideoWatchListener, and at the end of the duration it stops and calls the
 * OnCompletionListener. Touching it shows or hides the media controller.
 */
public class UniversalVideoView extends View {

    /** The playable length of every video, in ms (no media is read, so it cannot be measured). */
    static final int DURATION_MS = 10 * 60 * 1000;
    private static final int TICK_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mPath;
    private boolean mPlaying;
    // position at the last start, seek or pause
    private int mPositionMs;
    // uptime at the last start or seek while playing
    private long mPlayingSinceMs;
    // ms played since setVideoPath, before the current run
    private long mWatchedMs;
    private boolean mFullscreen;
    private MediaPlayer mMediaPlayer;
    private UniversalMediaController mMediaController;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private VideoViewCallback mVideoViewCallback;
    private VideoWatchListener mVideoWatchListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            if (getCurrentPosition() >= DURATION_MS) {
                stopRun();
                mPositionMs = DURATION_MS;
                invalidateAll();
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(getMediaPlayer());
                }
                return;
            }
            if (mVideoWatchListener != null) {
                mVideoWatchListener.onVideoWatch(getmWatchTime(), getCurrentPosition());
            }
            invalidateAll();
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        controller.setVideoView(this);
    }

    public void setVideoPath(String path) {
        stopRun();
        mHandler.removeCallbacks(mTick);
        mPath = path;
        mPositionMs = 0;
        mWatchedMs = 0;
        invalidateAll();
    }

    /** The path last given to setVideoPath. */
    public String getmVideoViewPath() {
        return mPath;
    }

    public void start() {
        if (mPath == null || mPlaying) {
            return;
        }
        if (mPositionMs >= DURATION_MS) {
            mPositionMs = 0;
        }
        mPlaying = true;
        mPlayingSinceMs = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MS);
        invalidateAll();
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onStart(getMediaPlayer());
        }
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        stopRun();
        invalidateAll();
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onPause(getMediaPlayer());
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** msec is clamped to 0..duration. */
    public void seekTo(int msec) {
        boolean playing = mPlaying;
        stopRun();
        mPositionMs = Math.max(0, Math.min(msec, DURATION_MS));
        if (playing) {
            mPlaying = true;
            mPlayingSinceMs = SystemClock.uptimeMillis();
        }
        invalidateAll();
    }

    /** In ms. */
    public int getCurrentPosition() {
        if (!mPlaying) {
            return mPositionMs;
        }
        return (int) Math.min(DURATION_MS, mPositionMs + SystemClock.uptimeMillis() - mPlayingSinceMs);
    }

    /** In ms; 0 before a path is set. */
    public int getDuration() {
        return mPath == null ? 0 : DURATION_MS;
    }

    /** Seconds actually played (seeks excluded) since the last setVideoPath. */
    public int getmWatchTime() {
        long watched = mWatchedMs;
        if (mPlaying) {
            watched += getCurrentPosition() - mPositionMs;
        }
        return (int) (watched / 1000);
    }

    /** Switches full screen on or off and tells the VideoViewCallback (onScaleChange). */
    public void setFullscreen(boolean fullscreen) {
        mFullscreen = fullscreen;
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onScaleChange(fullscreen);
        }
        if (mMediaController != null) {
            mMediaController.update();
        }
    }

    boolean isFullscreen() {
        return mFullscreen;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mVideoViewCallback = callback;
    }

    public void setmVideoWatchListener(VideoWatchListener listener) {
        mVideoWatchListener = listener;
    }

    /** For playback errors; this stand-in has none to report, so the listener is never called. */
    public void setmCompatibilityProblemListener(CompatibilityProblemListener listener) {
    }

    // ends the current run, adding it to the watch time and the position
    private void stopRun() {
        if (mPlaying) {
            int position = getCurrentPosition();
            mWatchedMs += position - mPositionMs;
            mPositionMs = position;
            mPlaying = false;
        }
        mHandler.removeCallbacks(mTick);
    }

    private void invalidateAll() {
        invalidate();
        if (mMediaController != null) {
            mMediaController.update();
        }
    }

    /** The player handed to the listeners: it answers with this view's position and duration. */
    private MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer() {
                @Override
                public int getCurrentPosition() {
                    return UniversalVideoView.this.getCurrentPosition();
                }

                @Override
                public int getDuration() {
                    return UniversalVideoView.this.getDuration();
                }
            };
        }
        return mMediaPlayer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mMediaController != null) {
            mMediaController.toggle();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRun();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (mPath != null) {
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
            canvas.drawText(time(getCurrentPosition()) + " / " + time(DURATION_MS), getWidth() / 2f, getHeight() / 2f, mPaint);
        }
    }

    static String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    /** Called every second while playing: watchTime as getmWatchTime(), currentPosition in ms. */
    public interface VideoWatchListener {
        void onVideoWatch(int watchTime, int currentPosition);
    }

    public interface CompatibilityProblemListener {
        void onError(MediaPlayer mp);
    }
}
