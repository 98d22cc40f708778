/*
 * Turns touch and scroll-listener events into ScrollCallback notifications about dragging,
 * settling, stopping and reaching the top or bottom. onTouchEvent records when a touch starts and
 * moves, and the scroll listener added by every constructor reports direction from dy, tracks drag
 * counts and resets all flags once the scroll state leaves dragging and settling. The two paths
 * share the public flags, so the edge-on-release check in onTouchEvent depends on the listener's
 * dragCount.
 */
package space.garlario.library.widget.recyclerview.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.lib.core.ui.title.scroll.ScrollCallback;

/**
 * A RecyclerView for detecting scrolls with touch
 *
 */
public class TouchRecyclerView extends RecyclerView {
    /**
     * Set on ACTION_DOWN; while true, an onScrolled call outside dragging or settling does not
     * report a stop.
     */
    public boolean touchStarted = false;
    /**
     * Set by any ACTION_MOVE and reset only when the scroll state leaves dragging and settling.
     */
    public boolean touchMoved = false;
    /**
     * Records whether the latest onScrolled had a vertical delta; a stop is reported on the state
     * change only when this is true.
     */
    public boolean scrolledVertically = false;
    /**
     * Counts entries into SCROLL_STATE_DRAGGING since the last reset, so drag, fling, then
     * grabbing the list again gives 2.
     */
    public int dragCount = 0;
    /**
     * May stay null; every call site checks it first.
     */
    public ScrollCallback scrollCallback;

    public TouchRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    /**
     * Each constructor calls this once, so every instance has exactly one listener feeding the
     * shared flags.
     */
    private void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledVertically = dy != 0;
                if(recyclerView.getScrollState() == SCROLL_STATE_DRAGGING){
                    // Positive dy means the content moved toward its end; zero or negative dy both
                    // take the up branch.
                    if(dy > 0){
                        if(scrollCallback != null){
                            scrollCallback.onDraggingDown();
                        }
                    }else{
                        if(scrollCallback != null) {
                            scrollCallback.onDraggingUp();
                        }
                    }
                } else if (recyclerView.getScrollState() == SCROLL_STATE_SETTLING) {
                    if(dy > 0){
                        if(scrollCallback != null){
                            scrollCallback.onSettlingDown();
                        }
                    }else{
                        if(scrollCallback != null) {
                            scrollCallback.onSettlingUp();
                        }
                    }
                } else if(!touchStarted) {
                    touchStarted = false;
                    if(scrollCallback != null){
                        scrollCallback.onScrollStopped();
                        if(!canScrollVertically(1)){
                            scrollCallback.onBottomReached();
                        }
                        if(!canScrollVertically(-1)){
                            scrollCallback.onTopReached();
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Moving to DRAGGING only counts; settling is ignored, and any other state ends
                // the gesture.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    dragCount++;
                } else if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    if (scrolledVertically){
                        if(scrollCallback != null){
                            scrollCallback.onScrollStopped();
                            // When the content fits without scrolling, both directions fail, so
                            // onBottomReached and then onTopReached both fire.
                            if(!canScrollVertically(1)){
                                scrollCallback.onBottomReached();
                            }
                            if(!canScrollVertically(-1)){
                                scrollCallback.onTopReached();
                            }
                        }
                    }
                    // The resets run even with no callback set, so the next gesture starts with
                    // dragCount 0 and clear flags.
                    touchStarted = false;
                    scrolledVertically = false;
                    touchMoved = false;
                    dragCount = 0;
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            // Cleared when the scroll state returns to something other than dragging or
            // settling, or when the touch ends without any scroll.
            touchStarted = true;
        }

        if(e.getAction() == MotionEvent.ACTION_MOVE){
            touchMoved = true;
        }

        if(e.getAction() == MotionEvent.ACTION_UP){
            // a single drag gesture released while already at an edge
            if(touchMoved && dragCount == 1) {
                if(!canScrollVertically(1)){
                    if(scrollCallback != null){
                        scrollCallback.onTouchBottomReached();
                    }
                }
                if(!canScrollVertically(-1)){
                    if(scrollCallback != null){
                        scrollCallback.onTouchTopReached();
                    }
                }
            }
        }
        // A release while still dragging or settling leaves touchStarted set; the listener's reset
        // clears it once the scroll becomes idle.
        if((e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
                && getScrollState() == SCROLL_STATE_IDLE) {
            touchStarted = false;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Replaces any earlier callback; passing null turns all notifications off.
     */
    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

}
