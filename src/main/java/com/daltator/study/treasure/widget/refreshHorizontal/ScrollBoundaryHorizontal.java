/*
 * Provides static checks for whether content has reached a horizontal edge. The refresh classes in
 * this package use them. canScrollLeft and canScrollRight test a single view. isAtLeftBoundary and
 * isAtBoundary also follow a touch point down through nested ViewGroups: they find the child under
 * the point, shift the point into that child's coordinates, and test the child. isPointInChild
 * supplies both the hit test and the shift.
 */
package com.daltator.study.treasure.widget.refreshHorizontal;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ScrollBoundaryHorizontal {


    //region 公开方法=======================================================================

    /**
     * 是否到了左边界
     *
     * @param view  view
     * @param point 其他参数
     * @return true 在最后
     */
    public static boolean isAtLeftBoundary(@NonNull View view, PointF point) {

        // A visible view that can still scroll left is not at the left edge. An invisible one
        // falls through to the search of its children.
        if (canScrollLeft(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        } else if (view instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            // Children are tried from last to first, so the child drawn on top is tested first,
            // and only the first child hit decides the result.
            for (int i = childCount; i > 0; i--) {
                View child = viewGroup.getChildAt(i - 1);
                if (isPointInChild(viewGroup, child, point.x, point.y, pointF)) {
                    // A child tagged "fixed" under the point always counts as not at the edge.
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // The point is moved into the child's coordinates for the recursive call and
                    // moved back afterward, so the caller's PointF ends up unchanged.
                    point.offset(pointF.x, pointF.y);
                    boolean res = isAtLeftBoundary(child, point);
                    point.offset(-pointF.x, -pointF.y);
                    return res;
                }
            }
        }
        // True when the view is not a ViewGroup, when there is no point, or when no visible child
        // lies under the point.
        return true;
    }

    /**
     * 能否向右滚动
     * 注意，没处理滑动冲突的情况
     *
     * @param view view
     * @return true 可以向右滑动
     */
    public static boolean canScrollRight(@NonNull View view) {
        // Below API level 14 it falls back to list item positions or the vertical scroll offset.
        // From API level 14 it asks the view directly.
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final ViewGroup vg = (ViewGroup) view;
                AbsListView list = (AbsListView) view;
                int count = vg.getChildCount();
                return count > 0 && (list.getLastVisiblePosition() < count - 1 || vg.getChildAt(count - 1).getBottom() > view.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollHorizontally(1);
        }
    }

    /**
     * 是否到了边界
     *
     * @param view         view
     * @param point        其他参数
     * @param includeFixed 是否加入拖拽
     * @return true 在最后
     */
    public static boolean isAtBoundary(@NonNull View view, PointF point, boolean includeFixed) {

        if (canScrollRight(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        } else if (view instanceof ViewGroup && point != null && !SmartUtil.isContentView(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            // Unlike isAtLeftBoundary, children are tried from first to last.
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (isPointInChild(viewGroup, child, point.x, point.y, pointF)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    point.offset(pointF.x, pointF.y);
                    boolean res = isAtBoundary(child, point, includeFixed);
                    point.offset(-pointF.x, -pointF.y);
                    return res;
                }
            }
        }
        // When the search decides nothing, the result is true if includeFixed is set or the view
        // can scroll left. A view that cannot scroll either way, with includeFixed false, gives
        // false.
        return includeFixed || canScrollLeft(view);
    }
    //endregion

    //region 辅助方法=======================================================================

    /**
     * 是否可以向左滚动
     * 注意，没处理滑动冲突的情况
     *
     * @param view view
     * @return true 可以向左滑动
     */
    public static boolean canScrollLeft(@NonNull View view) {
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final ViewGroup vg = (ViewGroup) view;
                AbsListView list = (AbsListView) view;
                return vg.getChildCount() > 0 && (list.getFirstVisiblePosition() > 0 || vg.getChildAt(0).getTop() < view.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollHorizontally(-1);
        }
    }

    /**
     * 坐标是否在View
     *
     * @param parent 父view
     * @param child  子view
     * @param x      父容器坐标x
     * @param y      父容器坐标y
     * @param point  子View坐标
     * @return child是否包含点
     */
    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF point) {
        // Invisible children are never hit.
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] localXY = new float[]{x, y};

        // Parent coordinates become child coordinates by adding the parent's scroll and
        // subtracting the child's position. With scroll 0, a child at left 100 and top 20, and a
        // point (120, 30), the local point is (20, 10).
        final float offsetX = parent.getScrollX() - child.getLeft();
        final float offsetY = parent.getScrollY() - child.getTop();
        localXY[0] += offsetX;
        localXY[1] += offsetY;
        // The right and bottom edges are exclusive, so x equal to the width is outside.
        boolean isInView = localXY[0] >= 0 && localXY[1] >= 0 && localXY[0] < child.getWidth() &&
                localXY[1] < child.getHeight();
        if (isInView && point != null) {
            // The point receives the offset to add to a parent coordinate, not the local
            // coordinate. In the example above it is (-100, -20).
            point.set(localXY[0] - x, localXY[1] - y);
        }
        return isInView;
    }
    //endregion
}
