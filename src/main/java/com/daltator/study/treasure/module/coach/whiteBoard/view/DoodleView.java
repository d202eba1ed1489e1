/*
 * Turns touches into local strokes and remote transactions into playback strokes, and draws both
 * over the background. Touch and playback each keep a list of finished strokes plus the stroke
 * currently growing. Each touch step is also sent as a Transaction, with the point divided by the
 * board size. Each received step is multiplied by the same size. Because transactions arrive off
 * the UI thread, every access to the lists and growing strokes happens while synchronized on the
 * view. init must run first, since touches are ignored until a session id is set.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltator.study.treasure.module.coach.whiteBoard.action.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 共享白板: draws the local user's strokes (paint colour) and plays back the other side's strokes
 * (playback colour) over a background colour or image. Local strokes are sent to the other side
 * of the whiteboard session through TransactionCenter; received ones arrive in onTransaction, on
 * the receiving thread.
 */
public class DoodleView extends View {

    /** BOTH: the board paints locally and plays back the other side. */
    public enum Mode {
        BOTH
    }

    /**
     * Null until init; onTouchEvent declines every touch while it is null.
     */
    private String sessionId;
    private String toAccount;
    private int bgColor = Color.WHITE;
    private Bitmap bgBitmap;
    private int paintColor = Color.BLACK;
    private int playbackColor = Color.RED;
    /**
     * The stroke width for both local and played-back strokes.
     */
    private int paintSize = 5;
    /**
     * A touch only starts a stroke when this type is registered in SupportActionType.
     */
    private int paintType;
    private float offsetX;
    private float offsetY;
    /**
     * Zero until setViewSize. send divides by these and onTransaction multiplies by them, so they
     * must be set before strokes are exchanged.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Both lists are read in onDraw on the UI thread and written from the receiving thread, hence
     * the synchronized blocks around them.
     */
    private final List<Action> paintActions = new ArrayList<>();
    private final List<Action> playbackActions = new ArrayList<>();
    /**
     * The stroke still growing under the finger or from the remote side; null between strokes.
     */
    private Action paintAction;
    private Action playbackAction;

    public DoodleView(Context context) {
        super(context);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A later init with the same session id replaces the board registered for it.
     */
    public void init(String sessionId, String toAccount, Mode mode, int bgColor, Context context) {
        this.sessionId = sessionId;
        this.toAccount = toAccount;
        this.bgColor = bgColor;
        TransactionCenter.getInstance().registerObserver(sessionId, this);
        invalidate();
    }

    public void setPlaybackColor(String color) {
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on
        // text it cannot read.
        playbackColor = Color.parseColor(color);
    }

    public void setPaintColor(String color) {
        paintColor = Color.parseColor(color);
    }

    public void setPaintSize(int size) {
        paintSize = size;
    }

    public void setPaintType(int type) {
        paintType = type;
    }

    /** Subtracted from a touch's screen position to get the point on the board. */
    public void setPaintOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** The board size the sent and received fractions refer to. */
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void setBgBitmapAndShow(Bitmap bitmap, boolean show) {
        bgBitmap = bitmap;
        if (show) {
            invalidate();
        }
    }

    /** 撤销: removes the local user's last stroke here and on the other side. */
    public void paintBack() {
        // Dropping the growing-stroke reference makes further moves of a removed stroke fall
        // through the null check.
        synchronized (this) {
            if (paintActions.isEmpty()) {
                return;
            }
            paintActions.remove(paintActions.size() - 1);
            paintAction = null;
        }
        // Sent after the lock is released. The other side removes its last playback stroke on
        // STEP_REVOKE.
        send(Transaction.STEP_REVOKE, 0, 0);
        invalidate();
    }

    public void onResume() {
        invalidate();
    }

    public void end() {
        // After end the view still draws, but only the background, and no received data reaches it
        // until init runs again.
        if (sessionId != null) {
            TransactionCenter.getInstance().unregisterObserver(sessionId);
        }
        synchronized (this) {
            paintActions.clear();
            playbackActions.clear();
        }
    }

    void onTransaction(List<Transaction> transactions) {
        synchronized (this) {
            for (Transaction t : transactions) {
                switch (t.step) {
                    case Transaction.STEP_START:
                        // Example: on a 1000 x 600 board, x 0.25 and y 0.5 start a stroke at (250,
                        // 300) in the playback colour. An unregistered type gives null, and the
                        // moves that follow are skipped.
                        playbackAction = SupportActionType.getInstance().newAction(t.type,
                                t.x * viewWidth, t.y * viewHeight, playbackColor, paintSize);
                        if (playbackAction != null) {
                            playbackActions.add(playbackAction);
                        }
                        break;
                    case Transaction.STEP_MOVE:
                        if (playbackAction != null) {
                            playbackAction.updateEnd(t.x * viewWidth, t.y * viewHeight);
                        }
                        break;
                    case Transaction.STEP_END:
                        // Ending a stroke keeps its points; it only stops further moves from
                        // extending it.
                        playbackAction = null;
                        break;
                    case Transaction.STEP_REVOKE:
                        if (!playbackActions.isEmpty()) {
                            // On this side the playback list holds the sender's strokes, so the
                            // sender's last stroke is the one removed.
                            playbackActions.remove(playbackActions.size() - 1);
                        }
                        break;
                    case Transaction.STEP_CLEAR_SELF:
                        // The sender's own strokes are the playback list here, so all of it goes.
                        playbackActions.clear();
                        playbackAction = null;
                        break;
                    default:
                        break;
                }
            }
        }
        // postInvalidate, not invalidate, because this runs off the UI thread.
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sessionId == null) {
            return false;
        }
        // Raw screen coordinates minus the offset give board coordinates. With offset (0, 200), a
        // touch at raw (300, 500) lands at (300, 300).
        float x = event.getRawX() - offsetX;
        float y = event.getRawY() - offsetY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                synchronized (this) {
                    paintAction = SupportActionType.getInstance().newAction(paintType, x, y, paintColor, paintSize);
                    if (paintAction == null) {
                        // Returning false on ACTION_DOWN declines the gesture, so Android sends no
                        // move or up events for it.
                        return false;
                    }
                    paintActions.add(paintAction);
                }
                send(Transaction.STEP_START, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                synchronized (this) {
                    if (paintAction == null) {
                        return false;
                    }
                    paintAction.updateEnd(x, y);
                }
                send(Transaction.STEP_MOVE, x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the stroke. The end point is sent but not added to the
                // local stroke.
                paintAction = null;
                send(Transaction.STEP_END, x, y);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order: colour, then the optional image stretched over the whole view, then remote
        // strokes, then local strokes on top.
        canvas.drawColor(bgColor);
        if (bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        synchronized (this) {
            for (Action action : playbackActions) {
                action.draw(canvas);
            }
            for (Action action : paintActions) {
                action.draw(canvas);
            }
        }
    }

    /**
     * Each step goes out alone as a one-item list. Example: x 250 on a 1000-wide board is sent as
     * 0.25.
     */
    private void send(int step, float x, float y) {
        TransactionCenter.getInstance().sendToRemote(sessionId, toAccount, Collections.singletonList(
                new Transaction(step, paintType, x / viewWidth, y / viewHeight)));
    }
}
