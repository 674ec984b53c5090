/*
 * Drives vertical scrolling of a target view and shifts top, bottom or root views by translation.
 * findScrollTarget descends the view tree under a touch point to pick the view that should scroll.
 * canScrollUp and canScrollDown combine the enable flags with ScrollEdgeChecker checks on
 * anchorView. startScroll hands this object out as an animator listener only when the target can
 * move in the offset's direction. onAnimationUpdate then scrolls by the change between successive
 * animated values, starting from the offset startScroll stored.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import content.NestedScrollHandler;
import listener.ScrollTargetListener;
import boundary.ScrollEdgeChecker;
import viewutil.ViewScrollUtils;

public class TranslationScroller implements 
    NestedScrollHandler,
    ScrollTargetListener,
    ValueAnimator.AnimatorUpdateListener {

    public View target;

    /**
     * rootView and anchorView start as the constructor's view; topView and bottomView start null.
     */
    public View rootView;
    public View anchorView;
    public View topView;
    public View bottomView;

    /**
     * Previous animated value; each animation frame scrolls by the change since it.
     */
    public int lastOffset = 0;

    public boolean enableBottom = true;

    public boolean enableTop = true;

    public ScrollEdgeChecker edgeChecker = new ScrollEdgeChecker();


    public TranslationScroller(View v) {
        this.target = v;
        this.rootView = v;
        this.anchorView = v;
    }


    public boolean canScrollUp() {
        return enableTop && edgeChecker.canScrollUp(anchorView);
    }

    public boolean canScrollDown() {
        return enableBottom && edgeChecker.canScrollDown(anchorView);
    }


    // Walks the children under the given point, last drawn first, and returns the innermost one that takes the scroll
    public View findScrollTarget(View viewGroup, PointF offsetAccumulator, View defaultTarget) {
        if (viewGroup instanceof ViewGroup) {
            ViewGroup container = (ViewGroup)viewGroup;
            int childCount = container.getChildCount();
            PointF tempOffset = new PointF();
            // Children are tried from the last index down, so the child drawn on top wins a touch;
            // only the first hit is followed.
            for (int i = childCount; i > 0; ) {
                --i;
                View child = container.getChildAt(i);
                if (ViewScrollUtils.isPointInChild(container, child, offsetAccumulator.x, offsetAccumulator.y, tempOffset)) {
                    boolean isTouchBars = false;
                    // A ViewPager is never taken as the target itself, so the search continues
                    // into its pages; any other scrollable child ends the search.
                    if (!(child instanceof ViewPager))  {
                        isTouchBars = ViewScrollUtils.isScrollableView(child);
                    }
                    if (!isTouchBars) {
                        // The child's offset is added before recursing and subtracted after,
                        // leaving the caller's point unchanged.
                        offsetAccumulator.offset(tempOffset.x, tempOffset.y);
                        View target = findScrollTarget(child, offsetAccumulator, defaultTarget);
                        offsetAccumulator.offset(-tempOffset.x, -tempOffset.y);
                        defaultTarget = target;
                    } else {
                        defaultTarget = child;
                    }
                    break;
                }
            }
        }
        return defaultTarget;
    }


    public void updateTranslation(int deltaY, int idTop, int idBottom) {
        boolean flag = false;
        // An id of -1 skips that side; a positive delta moves the top view down, and a top view
        // displaced from an earlier pull is reset to 0.
        if (idTop != -1) {
            View topView = rootView.findViewById(idTop);
            if (topView != null) {
                if (deltaY > 0) {
                    topView.setTranslationY(deltaY);
                    flag = true;
                } else if (topView.getTranslationY() > 0) {
                    topView.setTranslationY(0);
                }
            }
        }
        if (idBottom != -1) {
            View bottomView = rootView.findViewById(idBottom);
            if (bottomView != null) {
                if (deltaY < 0) {
                    bottomView.setTranslationY(deltaY);
                    flag = true;
                } else if (bottomView.getTranslationY() < 0) {
                    bottomView.setTranslationY(0);
                }
            }
        }
        // Root moves only when no id view took the delta; deltaY 30 with a found top view sets
        // that view to 30 and root to 0.
        if (!flag) {
            rootView.setTranslationY(deltaY);
        } else {
            rootView.setTranslationY(0);
        }

        // The topView and bottomView fields, not the locals above, follow the delta clamped to
        // their side: deltaY -20 sets topView to 0 and bottomView to -20.
        if (topView != null) {
            topView.setTranslationY(Math.max(0, deltaY));
        }
        if (bottomView != null) {
            bottomView.setTranslationY(Math.min(0, deltaY));
        }
    }


    public ValueAnimator.AnimatorUpdateListener startScroll(int offset) {
        View target = this.target;
        if (target != null && offset != 0) {
            // A negative offset needs room to scroll down (direction 1) and a positive one room to
            // scroll up (direction -1); null means there is nothing to animate.
            if ((offset < 0 && this.target.canScrollVertically(1)) ||
             (offset > 0 && this.target.canScrollVertically(-1))) {
        
                lastOffset = offset;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int updatedValue = (Integer) animation.getAnimatedValue();
        try {
            // lastOffset 40, new value 50 and scaleY 1 give a 10-pixel scroll; the int cast drops
            // fractions.
            float delta = (updatedValue - lastOffset) * target.getScaleY();

            // AbsListView is moved with scrollListBy, which shifts its items rather than calling
            // scrollBy.
            if (target instanceof AbsListView) {
                float density = ViewScrollUtils.density;
                ((AbsListView) target).scrollListBy((int) delta);
            } else {
                target.scrollBy(0, (int) delta);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Updated even when scrolling threw, so the next frame does not replay the same delta.
        lastOffset = updatedValue;
    }
}
