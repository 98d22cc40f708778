/*
 * Extends the app bar's coordinator behavior so that pulling down at full expansion stretches a
 * header view instead of stopping. onLayoutChild finds the views tagged "toolbar", "middle" and
 * "overScroll", records their heights and ties the toolbar's alpha to collapse. onNestedPreScroll
 * sends drags that grow or shrink the stretch to stretchOverScroll. That method scales the header
 * and moves the app bar bottom and the middle view with it. When the nested scroll stops,
 * springBack returns everything to the recorded heights, animated unless a fast fling cleared
 * allowAnimate.
 */
package space.garlario.x.widget.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

import space.garlario.x.widget.DisInterceptNestedScrollView;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

	/**
	 * Holds the accumulated downward drag in px, capped at 1500. It is reset to 0 as soon as a
	 * spring-back starts.
	 */
	public float overScrollDistance;
	public int appBarHeight,overScrollHeight;
	public View overScrollView;
	public int middleHeight;
	public android.view.ViewGroup middleView;
	/**
	 * Holds the header scale: 1 at rest, up to 2 at the 1500 px cap.
	 */
	public float overScrollScale;
	/**
	 * Stays true while the spring-back animation runs. It blocks new stretching and a second
	 * spring-back.
	 */
	public boolean animating = false;
	public Toolbar toolbar;
	/**
	 * Holds the app bar bottom set by the last stretch. The spring-back interpolates from it down
	 * to appBarHeight.
	 */
	public int currentBottom;
	/**
	 * Set at each nested scroll start and cleared by a fling with velocityY above 100. When it is
	 * false, springBack snaps back without animating.
	 */
	public boolean allowAnimate;
	/**
	 * Ensures the offset listener is added only once, although onLayoutChild runs on every layout.
	 */
	private boolean offsetListenerAdded;
	//可根据自己的需求自行修改
	public OverScrollListener overScrollListener;

	public interface OverScrollListener{
		void onOverScroll(float overScrollScale,boolean springBack);
	}

	public AppBarLayoutOverScrollViewBehavior() {
		super();
	}

	public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onNestedPreFling(CoordinatorLayout parent, AppBarLayout child, View target, float velocityX, float velocityY) {
		if(velocityY>100){
			allowAnimate =false;
		}
		return super.onNestedPreFling(parent, child, target, velocityX, velocityY);

	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int[] consumed, int type) {
		//dyConsumed>0代表向上滑动，此时如果 abl.getBottom()<=appBarHeight则执行视差滑动效果
		//dyConsumed<0代表向下滑动，此时如果 abl.getBottom()>=appBarHeight则执行拉伸效果
		if (!animating && overScrollView != null && ((dyConsumed < 0 && abl.getBottom() >= appBarHeight) || (dyConsumed > 0 && abl.getBottom() > appBarHeight))) {
			stretchOverScroll(abl, target, dyConsumed);
		} else {
			super.onNestedPreScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, consumed, type);
		}
	}


	public final void stretchOverScroll(AppBarLayout abl, View target, int dy) {
		// A downward drag gives a negative dy, so it is negated to grow the distance. Example: dy
		// -300 from 0 gives distance 300 and scale 1.2. Math.max keeps the scale at 1 or above
		// when upward drags push the distance below 0.
		float extraScroll = -dy;
		//控制被拉伸的距离，限定最大值
		overScrollDistance = Math.min(extraScroll + overScrollDistance, 1500);
		overScrollScale = Math.max(1, overScrollDistance / 1500 + 1);
		// 被拉伸的View要缩放
		ViewCompat.setScaleX(overScrollView, overScrollScale);
		ViewCompat.setScaleY(overScrollView, overScrollScale);
		// 改变Bottom值实现StickyHead View跟着拉伸
		abl.setBottom(currentBottom = appBarHeight + (int) ((overScrollHeight / 2) * (overScrollScale - 1)));
		// Keeps the scrolling child at its top while the header stretches.
		target.setScrollY(0);
		//改变中间区域top值位置，实现跟拉伸view联动的效果
		middleView.setTop(currentBottom - middleHeight);
		middleView.setBottom(currentBottom);
		if (overScrollListener != null) {
			// The ratio reaches 1 at scale 1.3, which is 450 px of drag.
			float ratio = Math.min((overScrollScale-1)/0.3f,1);
			overScrollListener.onOverScroll(ratio,false);
		}
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, final AppBarLayout abl, int layoutDirection) {
		boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
		//此处的tag可以根据自己的情况自行给对应view设置
		if (toolbar == null) {
			toolbar = parent.findViewWithTag("toolbar");
		}
		if (middleView == null) {
			middleView = parent.findViewWithTag("middle");
		}
		if (overScrollView == null) {
			overScrollView = parent.findViewWithTag("overScroll");
			if (null != overScrollView) {
				measureViews(abl);
			}
		}

		if (!offsetListenerAdded) {
			// Toolbar alpha is the collapsed fraction: 0 when fully expanded and 1 when fully
			// collapsed. Example: offset -150 in a 300 px range gives 0.5.
			abl.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> toolbar.setAlpha(Float.valueOf(Math.abs(verticalOffset))/Float.valueOf(appBarLayout.getTotalScrollRange())));
			offsetListenerAdded = true;
		}
		return handled;
	}

	/**
	 * 获取各个view的尺寸
	 */
	public final void measureViews(AppBarLayout abl) {
		// 让头部拉伸的View可以超出顶部
		abl.setClipChildren(false);
		// These heights, taken at the first layout where the header is found, become the rest
		// positions that every stretch and spring-back measures from.
		appBarHeight = abl.getHeight();
		overScrollHeight = overScrollView.getHeight();
		middleHeight = middleView.getHeight();
	}


	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
		allowAnimate =true;
		// Accepting any DisInterceptNestedScrollView target makes this behavior receive its
		// scrolls even where the superclass would decline them.
		if (target instanceof DisInterceptNestedScrollView) {
			return true;
		}
		return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
	}

	@Override
	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
		// The spring-back runs before the superclass handles the stop.
		springBack(child);
		super.onStopNestedScroll(coordinatorLayout, child, target, type);
	}

	/**
	 * 拉伸回弹
	 */
	public final void springBack(final AppBarLayout abl) {
		if (animating) {
			return;
		}
		if (overScrollDistance > 0) {
			animating = true;
			// The distance is zeroed at once, so the next drag starts from rest.
			overScrollDistance = 0;
			if (allowAnimate) {
				ValueAnimator valueAnimator = ValueAnimator.ofFloat(overScrollScale, 1f).setDuration(200);
				valueAnimator.addUpdateListener(animation -> {
					float value = (Float) animation.getAnimatedValue();
					ViewCompat.setScaleX(overScrollView, value);
					ViewCompat.setScaleY(overScrollView, value);
					// The bottom and the middle view's top move linearly with the animated
					// fraction, while the scale follows the animated value from overScrollScale
					// down to 1.
					abl.setBottom((int) (currentBottom - (currentBottom - appBarHeight) * animation.getAnimatedFraction()));
					middleView.setTop((int) (currentBottom - (currentBottom - appBarHeight) * animation.getAnimatedFraction() - middleHeight));
					if (overScrollListener != null) {
						float ratio = Math.min((value-1)/0.3f, 1f);
						overScrollListener.onOverScroll(ratio,true);
					}
				});
				valueAnimator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						animating = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				valueAnimator.start();
			} else {
				// Without animation, the header, the app bar bottom and the middle view snap to
				// rest in one step, and animating is cleared at once.
				ViewCompat.setScaleX(overScrollView,  1f);
				ViewCompat.setScaleY(overScrollView,  1f);
				abl.setBottom(appBarHeight);
				middleView.setTop(appBarHeight-middleHeight);
				animating = false;
				if (overScrollListener != null) {
					overScrollListener.onOverScroll(0,true);
				}
			}
		}
	}
}
