package com.game.happy.piano.ui;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.game.happy.piano.Config;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base activity of the game screens. It shows the activity's own layout (res/layout named after
 * the class in lower case) over a full-screen board that draws through onDrawGame and hands its
 * touches to onTouch, and it runs the game loop thread while the activity is resumed.
 */
public class GameBase extends Activity {

    public static InterstitialAd interstitialAd;

    public int screenWidth;
    public int screenHeight;
    public GameBase appContext = this;
    public Activity activity = this;
    public volatile boolean running = false;
    public Thread gameThread;
    public int touchX;
    public int touchY;
    public boolean showHitBoxes = Config.debugMode;
    public int popupCounter = 0;
    public int interstitialCounter = 0;
    public int roundCount = 0;
    public boolean adShown = false;

    private View board;
    private View adPlace;
    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        board = new View(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                onDrawGame(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                onTouch(event);
                return true;
            }
        };
        adPlace = new View(this);
        adPlace.setVisibility(View.GONE);

        FrameLayout frame = new FrameLayout(this);
        frame.addView(board);
        getLayoutInflater().inflate(getResources().getIdentifier(
                getClass().getSimpleName().toLowerCase(), "layout", getPackageName()), frame);
        frame.addView(adPlace, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(50), Gravity.BOTTOM));
        setContentView(frame);

        interstitialAd = new InterstitialAd(Config.interstitialAdUnitId);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!initialized) {
            onInit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gameThread == null) {
            running = true;
            gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // About 60 frames a second: one update, then a redraw of the board.
                    try {
                        while (running) {
                            onUpdate();
                            board.postInvalidate();
                            Thread.sleep(16);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            gameThread.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        if (gameThread != null) {
            try {
                gameThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            gameThread = null;
        }
    }

    /**
     * Waits for the loop thread to end once running is false. Callers hold this activity's lock:
     * wait, unlike join, lets go of it, so a loop thread waiting to enter onUpdate can end its
     * frame.
     */
    protected final synchronized void waitForGameThread() throws InterruptedException {
        while (gameThread.isAlive()) {
            wait(16);
        }
    }

    public void onInit() {
        initialized = true;
    }

    public void onDrawGame(Canvas canvas) {
    }

    public void onTouch(MotionEvent event) {
    }

    public void onUpdate() {
    }

    /**
     * Density-independent pixels to screen pixels.
     */
    public final int scale(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final int toPx(int dp) {
        return scale(dp);
    }

    /**
     * The board fills the screen, so board and screen coordinates are the same.
     */
    public final int toScreenX(int x) {
        return x;
    }

    public final int toScreenY(int y) {
        return y;
    }

    public final int getAreaWidth() {
        return screenWidth;
    }

    public final int getAreaHeight() {
        return screenHeight;
    }

    /**
     * Shows or hides the banner's place at the bottom of the screen; callable from the game thread.
     */
    public final void setAdVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adPlace.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * true when a round starts, which counts it for the ad rules and keeps the screen on while it
     * is played; false when play stops.
     */
    public final void refreshBoard(final boolean playing) {
        if (playing) {
            popupCounter++;
            interstitialCounter++;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                board.setKeepScreenOn(playing);
            }
        });
    }

    /**
     * Keeps the best score under key: the higher one when higherIsBetter, else the lower one (a
     * time). A stored 0 means no score yet.
     */
    public final void submitLeaderboard(int score, boolean higherIsBetter, String leaderboardId, String key) {
        ScoreStore store = new ScoreStore(this);
        int best = store.getBest(key);
        if (best == 0 || (higherIsBetter ? score > best : score < best)) {
            store.setBest(key, score);
        }
    }
}
