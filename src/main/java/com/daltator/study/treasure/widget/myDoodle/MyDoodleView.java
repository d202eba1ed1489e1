/*
 * A custom View that records finger or stylus strokes and eraser swipes, draws them, and replays
 * saved recordings. Touches pass from onTouchEvent through the touchAvailable filter into
 * onActionDown, onActionMove and onActionUp. Each of these feeds a pixel-space ActionDrawBean or
 * ActionEraserBean for drawing and a NoteBean whose coordinates are divided by the view size for
 * saving. mDrawActionList is shared by the UI thread and the playback thread, and every access
 * synchronizes on the list itself. saveDoodleData writes mNoteList with panel size and duration,
 * and the read methods load a file and hand its notes to addPlaybackData.
 */
package com.daltator.study.treasure.widget.myDoodle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.entity.doodle.ActionDrawBean;
import com.daltator.study.treasure.entity.doodle.ActionEraserBean;
import com.daltator.study.treasure.entity.doodle.ActionPointBean;
import com.daltator.study.treasure.entity.doodle.NoteBean;
import com.daltator.study.treasure.entity.doodle.NoteDoodleBean;
import com.daltator.study.treasure.module.oss.OssHelper;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDoodleView extends View {
    /**
     * HAND modes take only non-stylus touches and PENCIL modes only stylus touches; PLAYBACK
     * replays with the recorded delays, PLAYBACK_RESULT and LOCK replay without sleeping, and all
     * three ignore touch input.
     */
    public enum DoodleMode {
        HAND,
        PENCIL,
        HAND_ERASER,
        PENCIL_ERASER,
        PLAYBACK,
        PLAYBACK_RESULT,
        LOCK
    }

    /**
     * Read once in init; it picks the starting mode, and in dispatchTouchEvent it drops every
     * non-stylus event; setDoodleMode does not change it.
     */
    private boolean mIsPencilType;
    private int mPaintSize = 3;
    private int mPaintColor = Color.GREEN;
    private int mBgColor = Color.TRANSPARENT;
    private int mViewHeight = 360;
    private int mViewWidth = 360;
    /**
     * Subtracted from the raw touch coordinates before anything is recorded or drawn.
     */
    private float mPaintOffsetY = 0;
    private float mPaintOffsetX = 0;
    private DoodleMode mDoodleMode = DoodleMode.PENCIL;
    /**
     * A move is kept only if it travels at least 2 px on one axis: from (10,10), a move to
     * (11,11.5) gives dx 1 and dy 1.5 and is dropped, while (12,10) gives dx 2 and is kept.
     */
    private static final float MIN_TOUCH_TOLERANCE = 2;
    /**
     * Last accepted point; it changes only when a move passes the tolerance, so slow drift adds up
     * until it reaches 2 px.
     */
    private float mLastX;//上次的X，Y坐标
    private float mLastY;

    private OssHelper mOssHelper;
    private NoteDoodleBean mNoteDoodleBean;
    /**
     * Time of the previous point within the current stroke; each move stores the gap since this
     * value.
     */
    private long mPointTimeStamp;
    /**
     * Sum of every span returned by getActionTimeSpan, starting from the loaded duration when a
     * file is read; saved as the recording's duration.
     */
    private long mDoodleDuration;
    /**
     * Start of the span that getActionTimeSpan measures; zero means no start has been set yet.
     */
    private long mActionOriginTimeStamp;
    /**
     * Recorded operations in order, with normalized coordinates; this is what saveDoodleData
     * writes and what replay consumes.
     */
    private List<NoteBean> mNoteList;
    private NoteBean mCurrentNoteLine;
    private List<ActionDrawBean> mDeleteActionList;
    /**
     * Finished strokes that onDraw paints each frame; the playback thread adds to it and
     * eraserPoint removes from it.
     */
    private List<ActionDrawBean> mDrawActionList;
    private ActionDrawBean mCurrentDrawAction;
    /**
     * Finished eraser swipes are kept here but are never drawn.
     */
    private List<ActionEraserBean> mEraserActionList;
    private ActionEraserBean mCurrentEraserAction;
    private Paint mEraserPaint;
    private Bitmap mEraserBitmap;
    /**
     * Half the side of the square area the eraser tests, in pixels.
     */
    private float mEraserRadius = 10;
    /**
     * Pixel size the eraser icon is scaled to; it is read only in initEraser during construction,
     * so a later setter call does not rescale the icon.
     */
    private int mEraserShowSize = 40;

    /**
     * Last segment of a downloaded URL, or the name generated on the first save; it is reused so
     * later saves overwrite the same file.
     */
    private String mFileName;
    private Thread mPlaybackThread;

    public MyDoodleView(Context context) {
        this(context, null);
    }

    public MyDoodleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDoodleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index, in the order they are declared in the MyDoodleView
        // styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyDoodleView);
        mBgColor = ta.getInt(0, mBgColor);
        mPaintColor = ta.getColor(1, mPaintColor);
        // The dimension comes back in pixels and is truncated to an int.
        mPaintSize = (int) ta.getDimension(2, mPaintSize);
        ta.recycle();
        init(context);
    }

    /**
     * Wipes only the drawn strokes; mNoteList and the eraser list stay intact. postInvalidate lets
     * the playback thread call it.
     */
    private void clearScreen() {
        if (mDrawActionList != null) {
            synchronized (mDrawActionList) {
                mDrawActionList.clear();
            }
            postInvalidate();
        }
    }

    /**
     * 绘制View
     */
    private void drawAllActionView(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        canvas.drawColor(mBgColor);

        // Locking keeps the playback thread from adding or removing strokes while this loop runs.
        synchronized (mDrawActionList) {
            if (mDrawActionList.size() > 0) {
                for (int i = 0; i < mDrawActionList.size(); i++) {
                    ActionDrawBean actionBean = mDrawActionList.get(i);
                    actionBean.onDraw(canvas);
                }
            }
        }
    }

    /**
     * 获取动作到当前所经历的时间
     */
    private long getActionTimeSpan() {
        // If no start is set, the measurement begins now and this call returns 0.
        if (mActionOriginTimeStamp == 0) {
            mActionOriginTimeStamp = System.currentTimeMillis();
        }
        final long timeSpan = (System.currentTimeMillis() - mActionOriginTimeStamp);
        // Each call adds its span to the duration, so it has to be paired with
        // resetActionOriginTimeStamp: with the origin at 1000, a call at 1500 adds 500, and
        // without a reset a call at 1800 adds 800, counting 1000–1500 twice.
        mDoodleDuration = mDoodleDuration + timeSpan;
        return timeSpan;
    }

    private void init(Context context) {
        mNoteList = new ArrayList<>();
        mDrawActionList = new ArrayList<>();
        mEraserActionList = new ArrayList<>();
        initEraser();
        mOssHelper = OssHelper.getInstance();
        mOssHelper.init();

        // The stored preference selects stylus-only or finger-only input for the whole life of the
        // view.
        mIsPencilType = (boolean) NoClearSPUtils.get(context, "type_write_type", false);
        mDoodleMode = mIsPencilType ? DoodleMode.PENCIL : DoodleMode.HAND;

        mNoteDoodleBean = new NoteDoodleBean(System.currentTimeMillis());
        resetActionOriginTimeStamp();
    }

    private void initEraser() {
        mEraserPaint = new Paint(Paint.DITHER_FLAG);
        mEraserBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_eraser);
        mEraserBitmap = ToolUtils.scaleBitmapToFit(mEraserBitmap, mEraserShowSize, mEraserShowSize, false);
    }

    /**
     * The span since the previous down, clear or reset becomes the note's delay; addPlaybackData
     * sleeps that long before redrawing the stroke. The note stores x and y divided by the view
     * size, so x 180 on a 360-wide view is saved as 0.5.
     */
    private void onActionDown(float x, float y) {
        final long timeSpan = getActionTimeSpan();
        mPointTimeStamp = System.currentTimeMillis();
        resetActionOriginTimeStamp();

        if (mDoodleMode == DoodleMode.PENCIL || mDoodleMode == DoodleMode.HAND) {
            // The last constructor argument is the note type: 0 here, 1 for eraser swipes and 2 in
            // onClickClear.
            mCurrentNoteLine = new NoteBean(
                    ToolUtils.roundToSixDecimals(x / mViewWidth), ToolUtils.roundToSixDecimals(y / mViewHeight),
                    mPaintColor, mPaintSize, timeSpan, 0);
            mCurrentDrawAction = new ActionDrawBean(x, y, mPaintColor, mPaintSize, timeSpan);
        } else if (mDoodleMode == DoodleMode.PENCIL_ERASER || mDoodleMode == DoodleMode.HAND_ERASER) {
            mCurrentNoteLine = new NoteBean(
                    ToolUtils.roundToSixDecimals(x / mViewWidth), ToolUtils.roundToSixDecimals(y / mViewHeight),
                    mPaintColor, mPaintSize, timeSpan, 1);
            mCurrentEraserAction = new ActionEraserBean(x, y, mPaintColor, mPaintSize, timeSpan);
            // Redraws so the eraser icon follows the current swipe.
            invalidate();
        }
    }

    private void onActionMove(float x, float y) {
        long currentTime = System.currentTimeMillis();
        // The gap since the previous point is stored with each point; playback sleeps that long
        // between points.
        long timeSpan = (currentTime - mPointTimeStamp);
        mPointTimeStamp = System.currentTimeMillis();
        if (mCurrentNoteLine != null) {
            mCurrentNoteLine.addNotePoint(ToolUtils.roundToSixDecimals(x / mViewWidth), ToolUtils.roundToSixDecimals(y / mViewHeight), timeSpan);
        }
        if (mDoodleMode == DoodleMode.PENCIL || mDoodleMode == DoodleMode.HAND) {
            if (mCurrentDrawAction != null) {
                mCurrentDrawAction.onMove(x, y, timeSpan);
            }
        } else if (mDoodleMode == DoodleMode.PENCIL_ERASER || mDoodleMode == DoodleMode.HAND_ERASER) {
            if (mCurrentEraserAction != null) {
                mCurrentEraserAction.onMove(x, y, timeSpan);
                // Strokes are erased on every accepted move, using the live pixel position.
                eraserPoint(x, y);
            }
        }
        invalidate();
    }

    private void onActionUp(float x, float y) {
        // The note is kept even when the stroke has only its down point.
        if (mCurrentNoteLine != null) {
            mNoteList.add(mCurrentNoteLine);
        }
        mCurrentNoteLine = null;

        if (mDoodleMode == DoodleMode.PENCIL || mDoodleMode == DoodleMode.HAND) {
            if (mCurrentDrawAction != null) {
                synchronized (mDrawActionList) {
                    mDrawActionList.add(mCurrentDrawAction);
                }
            }
            mCurrentDrawAction = null;
        } else if (mDoodleMode == DoodleMode.PENCIL_ERASER || mDoodleMode == DoodleMode.HAND_ERASER) {
            if(mCurrentEraserAction != null){
                mEraserActionList.add(mCurrentEraserAction);
                // The point where the finger lifts also erases.
                eraserPoint(x, y);
            }
            mCurrentEraserAction = null;
        }
        invalidate();
    }


    /**
     * 是否需要执行该Action
     */
    private boolean touchAvailable(MotionEvent event) {
        // Only the first pointer's tool type is checked.
        boolean isStylus = event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS;

        if ((mDoodleMode == DoodleMode.PENCIL || mDoodleMode == DoodleMode.PENCIL_ERASER) && !isStylus) {
            return false;
        } else if ((mDoodleMode == DoodleMode.HAND || mDoodleMode == DoodleMode.HAND_ERASER) && isStylus) {
            return false;
        } else {
            return !(mDoodleMode == DoodleMode.PLAYBACK || mDoodleMode == DoodleMode.PLAYBACK_RESULT || mDoodleMode == DoodleMode.LOCK);
        }
    }

    /**
     * The parameter shadows the field, so the passed list is replayed on a new thread. Notes are
     * rebuilt in pixels from the current view size. The loop checks mPlaybackThread before each
     * note and before each point after the first, so setting it to null or interrupting it stops
     * the replay.
     */
    public void addPlaybackData(List<NoteBean> mNoteList) {
        mPlaybackThread = new Thread(() -> {
            try {
                for (int i = 0; i < mNoteList.size(); i++) {
                    Thread currentThread = mPlaybackThread;
                    if (currentThread == null || currentThread.isInterrupted()) {
                        return;
                    }
                    NoteBean notePoint = mNoteList.get(i);
                    if (mDoodleMode == DoodleMode.PLAYBACK) {
                        long dtT = notePoint.getT() - 0;
                        // Negative gaps are clamped because Thread.sleep throws on a negative
                        // argument.
                        dtT = dtT > 0 ? dtT : 0;
                        Thread.sleep(dtT);
                    }
                    if (notePoint.getM() == NoteBean.NOTE_TYPE_WRITE) {
                        List<String> jsonPointList = notePoint.getP();
                        if (jsonPointList != null && jsonPointList.size() > 0) {
                            for (int j = 0; j < jsonPointList.size(); j++) {
                                String jsonPoint = jsonPointList.get(j);
                                ActionPointBean actionPoint = MyDoodleUtils.parseActionPoint(jsonPoint);
                                if (j == 0) {
                                    // The first point opens the stroke; x 0.5 on a 720-wide view
                                    // becomes 360.
                                    mCurrentDrawAction = new ActionDrawBean(mViewWidth * actionPoint.getX(), mViewHeight * actionPoint.getY(),
                                            notePoint.getLineColorInt(), notePoint.getW(), actionPoint.getTimeSpan());
                                } else {
                                    Thread currentThread2 = mPlaybackThread;
                                    if (currentThread2 == null || currentThread2.isInterrupted()) {
                                        return;
                                    }
                                    mCurrentDrawAction.onMove(actionPoint.getX() * mViewWidth, actionPoint.getY() * mViewHeight, actionPoint.getTimeSpan());
                                    if (mDoodleMode == DoodleMode.PLAYBACK) {
                                        long dtT = actionPoint.getTimeSpan();
                                        dtT = dtT > 0 ? dtT : 0;
                                        Thread.sleep(dtT);
                                        // postInvalidate because this runs off the UI thread; only
                                        // PLAYBACK redraws per point, and the other modes show the
                                        // result once at the end.
                                        postInvalidate();
                                    }
                                }
                            }
                        }
                        // The finished stroke joins the shared list under the same lock that
                        // onDraw uses.
                        synchronized (mDrawActionList) {
                            mDrawActionList.add(mCurrentDrawAction);
                        }
                        mCurrentDrawAction = null;
                    } else if (notePoint.getM() == NoteBean.NOTE_TYPE_ERASER) {
                        List<String> jsonPointList = notePoint.getP();
                        if (jsonPointList != null && jsonPointList.size() > 0) {
                            for (int j = 0; j < jsonPointList.size(); j++) {
                                String jsonPoint = jsonPointList.get(j);
                                ActionPointBean actionPoint = MyDoodleUtils.parseActionPoint(jsonPoint);
                                if (j == 0) {
                                    mCurrentEraserAction = new ActionEraserBean(
                                            mViewWidth * actionPoint.getX(), mViewHeight * actionPoint.getY(),
                                            notePoint.getLineColorInt(), notePoint.getW(), actionPoint.getTimeSpan());
                                } else {
                                    Thread currentThread2 = mPlaybackThread;
                                    if (currentThread2 == null || currentThread2.isInterrupted()) {
                                        return;
                                    }
                                    float x = actionPoint.getX() * mViewWidth;
                                    float y = actionPoint.getY() * mViewHeight;
                                    mCurrentEraserAction.onMove(x, y, actionPoint.getTimeSpan());
                                    // Replayed eraser points remove strokes exactly as live
                                    // erasing does.
                                    eraserPoint(x, y);
                                    if (mDoodleMode == DoodleMode.PLAYBACK) {
                                        long dtT = actionPoint.getTimeSpan();
                                        dtT = dtT > 0 ? dtT : 0;
                                        Thread.sleep(dtT);
                                        postInvalidate();
                                    }
                                }
                            }
                        }
                        mEraserActionList.add(mCurrentEraserAction);
                        mCurrentEraserAction = null;
                    } else if (notePoint.getM() == NoteBean.NOTE_TYPE_CLEAR) {
                        clearScreen();
                    }
                }
                postInvalidate();
            } catch (InterruptedException e) {
                // An interrupt during a sleep ends the replay here.
                e.printStackTrace();
            } finally {
                // The next live action's gap is measured from the end of playback rather than from
                // before it.
                resetActionOriginTimeStamp();
            }
        });
        mPlaybackThread.start();
    }

    /**
     * Interrupting wakes a sleeping replay, and nulling the field makes the loop's checks return.
     */
    public void destroyView() {
        if (mPlaybackThread != null && mPlaybackThread.isAlive()) {
            mPlaybackThread.interrupt();
            mPlaybackThread = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In pencil mode, non-stylus events return false and never reach onTouchEvent.
        if (mIsPencilType) {
            if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                return super.dispatchTouchEvent(ev);
            } else {
                return false;
            }
        } else {
            // When dragging is allowed (the default), the view declines the touch and lets the
            // parent intercept it; otherwise it asks the parent not to intercept and handles the
            // touch itself.
            boolean canDrag = (boolean) SPUtils.get(MyApplication.getAppContext(), "phone_doodle_is_drag", true);
            ViewParent viewParent = getParent();
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(!canDrag);
            }
            if (canDrag) {
                return false;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Removes every finished stroke that pointInPath reports as hit by the eraser square at (x,
     * y).
     */
    public void eraserPoint(float x, float y) {
        synchronized (mDrawActionList) {
            if (mDrawActionList.size() > 0) {
                for (int i = 0; i < mDrawActionList.size(); i++) {
                    ActionDrawBean actionBean = mDrawActionList.get(i);
                    boolean isInPath = pointInPath(x, y, actionBean.getPath());
                    if (isInPath) {
                        mDrawActionList.remove(actionBean);
                        // the next stroke has shifted into index i
                        i--;
                        postInvalidate();
                    }
                }
            }
        }
    }

    public long getDoodleDuration() {
        return mDoodleDuration;
    }

    public DoodleMode getDoodleMode() {
        return mDoodleMode;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * True once any note has been recorded or loaded.
     */
    public boolean haveDoodleData() {
        return mNoteList != null && mNoteList.size() > 0;
    }

    /**
     * Records a clear note with the span since the last action, so replay clears at the same
     * moment.
     */
    public void onClickClear() {
        final long timeSpan = getActionTimeSpan();
        resetActionOriginTimeStamp();
        mNoteList.add(new NoteBean(
                timeSpan, 2));
        clearScreen();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawAllActionView(canvas);
        if (mCurrentDrawAction != null) {
            mCurrentDrawAction.onDraw(canvas);
        }
        // The icon is drawn only in eraser modes, centred on the latest eraser point.
        if (mCurrentEraserAction != null && (mDoodleMode == DoodleMode.HAND_ERASER || mDoodleMode == DoodleMode.PENCIL_ERASER)) {
            List<ActionPointBean> pointList = mCurrentEraserAction.getPoints();
            if (pointList != null && pointList.size() > 0) {
                ActionPointBean lastPoint = pointList.get(pointList.size() - 1);
               if(mEraserBitmap != null){
                   // A 40-pixel icon at point (100,100) is drawn from (80,80).
                   canvas.drawBitmap(mEraserBitmap, lastPoint.getX() - mEraserBitmap.getWidth() / 2, lastPoint.getY() - mEraserBitmap.getHeight() / 2, mEraserPaint);
               }
            }
        }
    }

    /**
     * Spec sizes are taken regardless of mode; these sizes divide touch coordinates when recording
     * and multiply stored points when replaying, so a replay scales to the current size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽
        int lastWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewWidth = lastWidth;
        //高
        int lastHeight = MeasureSpec.getSize(heightMeasureSpec);
        mViewHeight = lastHeight;
        //设置最终的尺寸
        setMeasuredDimension(lastWidth, lastHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-touch gestures are refused.
        if (event.getPointerCount() > 1) {
            return false;
        }
        float x = event.getX(0);
        float y = event.getY(0);
        x = x - mPaintOffsetX;
        y = y - mPaintOffsetY;

        if (touchAvailable(event)) {
            // Actions other than down, move and up are ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = x;
                    mLastY = y;
                    onActionDown(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(x - mLastX);
                    float dy = Math.abs(mLastY - y);
                    if (dx >= MIN_TOUCH_TOLERANCE || dy >= MIN_TOUCH_TOLERANCE) {
                        mLastX = x;
                        mLastY = y;
                        onActionMove(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    onActionUp(x, y);
                    break;
            }
        }
        // Returns true even for filtered events, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * 检查点击坐标是否在贝塞尔曲线范围类
     *
     * @param x    点击的x坐标
     * @param y    点击的y坐标
     * @param path 贝塞尔曲线
     *
     * @return true 擦除, false 不擦除
     */
    public boolean pointInPath(float x, float y, Path path) {
        // The test uses the stroke's bounding box, not the curve itself, and works on a copy so
        // that closing it leaves the stroke untouched. For a stroke with bounds (50,50)-(100,60),
        // radius 10 and a touch at (105,70), the eraser square (95,60)-(115,80) meets the grown
        // box (48,48)-(102,62), so the stroke is erased.
        Path clonePath = new Path(path);
        clonePath.close();
        Region region = new Region((int) (x - mEraserRadius), (int) (y - mEraserRadius),
            (int) (x + mEraserRadius), (int) (y + mEraserRadius));
        RectF episodeRectF = new RectF();
        clonePath.computeBounds(episodeRectF, true);

        Region eraserRegion = new Region((int) (episodeRectF.left - 2), (int) (episodeRectF.top - 2), (int) (episodeRectF.right + 2),
            (int) (episodeRectF.bottom + 2));
        eraserRegion.op(region, Region.Op.INTERSECT);
        return !eraserRegion.isEmpty();
    }

    /**
     * Stops any replay and empties strokes, notes and eraser swipes; the zero duration and empty
     * name make the next save start a new file.
     */
    public void reSetScreen() {
        if (mPlaybackThread != null && mPlaybackThread.isAlive()) {
            mPlaybackThread.interrupt();
            mPlaybackThread = null;
        }

        if (mDrawActionList != null) {
            synchronized (mDrawActionList) {
                mDrawActionList.clear();
            }
        }
        if (mNoteList != null) {
            mNoteList.clear();
        }
        if (mEraserActionList != null) {
            mEraserActionList.clear();
        }
        postInvalidate();
        resetActionOriginTimeStamp();
        mNoteDoodleBean.setDuration(System.currentTimeMillis());
        mDoodleDuration = 0;
        mFileName = "";
    }

    /**
     * Returns null and leaves the state unchanged when loading fails. Otherwise it adopts the
     * loaded bean and keeps its duration, so new recording adds to it. The operations are appended
     * to mNoteList, so the next save includes them, and they are replayed at once.
     */
    public NoteDoodleBean readLocalDoodleData(String fileName) {
        NoteDoodleBean loadedBean = MyDoodleUtils.loadNoteDoodle(fileName);
        if (loadedBean != null) {
            mNoteDoodleBean = loadedBean;
            mNoteDoodleBean.getPanelSizeInt();
            mDoodleDuration = mNoteDoodleBean.getDuration();
            List<NoteBean> operations = mNoteDoodleBean.getOperations();
            if (operations != null && operations.size() > 0) {
                mNoteList.addAll(operations);
                addPlaybackData(operations);
            }
            resetActionOriginTimeStamp();
        }
        return loadedBean;
    }

    /**
     * onRead gets the doodle once it is read: at once from the local save folder, or on the main
     * thread after the download.
     */
    public void readOssDoodleData(Context context, String doodleUrl, Consumer<NoteDoodleBean> onRead) {
        // The file name is the last path segment, so ".../doodle/u1_5.json" gives "u1_5.json".
        String[] urlFragment = doodleUrl.split(File.separator);
        if (urlFragment.length > 0) {
            mFileName = urlFragment[urlFragment.length - 1];
        }
        String chooseFilePath = SDTools.getSaveDirPath(context) + File.separator + mFileName;
        File chooseFile = new File(chooseFilePath);
        if (chooseFile.exists()) {
            onRead.accept(readLocalDoodleData(chooseFilePath));
        } else {
            // If the download fails, onRead is never called.
            mOssHelper.downloadFile(mFileName, new OssHelper.OnProgressListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(String url) {
                    post(() -> onRead.accept(readLocalDoodleData(url)));
                }

                @Override
                public void onFailure3(String msg) {

                }
            });
        }
    }

    public void resetActionOriginTimeStamp() {
        mActionOriginTimeStamp = System.currentTimeMillis();
    }

    /**
     * Saving first guarantees mFileName is set before the file at that path is uploaded.
     */
    public void saveAndUploadDoodleData(Context context, OssHelper.OnProgressListener onProgressListener) {
        saveDoodleData(context);
        if (StringUtil.isNotEmpty(mFileName)) {
            final String chooseFilePath = SDTools.getSaveDirPath(context) + File.separator + mFileName;
            mOssHelper.uploadFile(chooseFilePath, onProgressListener);
        }
    }

    public String saveDoodleData(Context context) {
        final String userName = (String) SPUtils.get(context, "user_id", "");
        // Folds the time since the last action into the duration before it is stored.
        getActionTimeSpan();

        mNoteDoodleBean.setPanelSize(mViewWidth, mViewHeight);
        mNoteDoodleBean.setDuration(mDoodleDuration);
        mNoteDoodleBean.setWriter(userName);
        mNoteDoodleBean.setOperations(mNoteList);
        if (StringUtil.isEmpty(mFileName)) {
            // A new name is built from the user id and the current time, then kept for later
            // saves.
            mFileName = userName + "_" + System.currentTimeMillis() + ".json";
        }
        MyDoodleUtils.saveNoteDoodle(context, mNoteDoodleBean, mFileName);
        return mFileName;
    }

    public void setBgColor(int mBgColor) {
        this.mBgColor = mBgColor;
    }

    public void setDoodleMode(DoodleMode mDoodleMode) {
        this.mDoodleMode = mDoodleMode;
    }

    /**
     * Takes effect on the next pointInPath test.
     */
    public void setEraserRadius(float eraserRadius) {
        this.mEraserRadius = eraserRadius;
    }

    public void setEraserShowSize(int mEraserShowSize) {
        this.mEraserShowSize = mEraserShowSize;
    }

    public void setPaintColor(int mPaintColor) {
        this.mPaintColor = mPaintColor;
    }

    public void setPaintOffset(float x, float y) {
        this.mPaintOffsetX = x;
        this.mPaintOffsetY = y;
    }

    public void setPaintSize(int mPaintSize) {
        this.mPaintSize = mPaintSize;
    }

    /**
     * The next onMeasure overwrites these values.
     */
    public void setViewSize(int mViewWidth, int mViewHeight) {
        this.mViewWidth = mViewWidth;
        this.mViewHeight = mViewHeight;
    }
}
