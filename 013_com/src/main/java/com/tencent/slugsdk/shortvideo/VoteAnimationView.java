/*
 * Plays a burst effect: each call to addAnimationEl adds six images at the screen position of a
 * given view, moves them along random quadratic curves while fading and scaling them, and removes
 * them when the animation ends. getAnimationElSet joins one shared path animator with per-image
 * alpha and scale animators into a single 2000 ms set. getBzierAnimator builds one path per image
 * from startX and startY, which addAnimationEl must set first, and its update listener moves every
 * image along its path on each frame. The measured size from onMeasure bounds the random y values,
 * with the display size used as a fallback.
 */
package com.tencent.slugsdk.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.Random;

public class VoteAnimationView
		extends RelativeLayout
{
	private final String TAG = "VoteAnimation";

	/**
	 * Scratch buffers overwritten by each setImageViewPositioin call; only pos is read afterwards.
	 */
	private float[] pos = new float[2];
	private float[] tan = new float[2];
	private Context context;

	private Interpolator[] interpolators = new Interpolator[4];
	private int mWidth;
	private int mHeight;

	/**
	 * Seven drawables, of which only indices 0 to animateImgCount - 1 are used.
	 */
	private int[] res = new int[]{R.drawable.slugsdk_svideo_animation_0,
			R.drawable.slugsdk_svideo_animation_1,
			R.drawable.slugsdk_svideo_animation_2,
			R.drawable.slugsdk_svideo_animation_3,
			R.drawable.slugsdk_svideo_animation_4,
			R.drawable.slugsdk_svideo_animation_5,
			R.drawable.slugsdk_svideo_animation_6};


	private float startX = 0;
	private float startY = 0;
	private final int animateImgCount = 6;


	public VoteAnimationView(Context context)
	{
		super(context);
		try
		{
			SlugLog.i(TAG, "start VoteAnimationView");
			this.context = context;
			// Turns drawing back on, since a ViewGroup skips its own drawing by default.
			this.setWillNotDraw(false);
			interpolators[0] = new AccelerateDecelerateInterpolator();
			interpolators[1] = new AccelerateInterpolator();
			interpolators[2] = new DecelerateInterpolator();
			interpolators[3] = new LinearInterpolator();
		}
		catch (Exception e)
		{
			SlugLog.e(TAG, e);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		try
		{
			this.mWidth = this.getMeasuredWidth();
			this.mHeight = this.getMeasuredHeight();
		}
		catch (Exception e)
		{
			SlugLog.e(TAG, e);
		}
	}

	public void addAnimationEl(View view,int position)
	{
		try
		{
			SlugLog.i(TAG, "start addAnimationEl");
			// 取在屏幕的绝对位置
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			startX = location[0];
			// Screen coordinates of the view, with the start raised 10 px above its top edge.
			startY = location[1] - 10;

			// Before the first measure pass the size is still 0, so the display size is used
			// instead.
			if (this.mWidth <= 0)
			{
				this.mWidth = this.getResources()
						.getDisplayMetrics().widthPixels;
			}

			if (this.mHeight <= 0)
			{
				this.mHeight = this.getResources()
						.getDisplayMetrics().heightPixels;
			}
			RelativeLayout.LayoutParams animationImgLp = SlugUtil.getRelativeWrapLayoutParams();
			// All six images share this one params object, so each one is 55 by 52 dp.
			animationImgLp.width = SlugUtil.densityPx(context,55);
			animationImgLp.height = SlugUtil.densityPx(context,52);
			final ImageView[] animateImgs = new ImageView[animateImgCount];
			for (int i = 0; i < animateImgCount; i++)
			{
				ImageView animateImg = new ImageView(context);
				animateImg.setImageResource(res[i]);
				addView(animateImg, animationImgLp);
				animateImgs[i] = animateImg;
			}
			AnimatorSet set = getAnimationElSet(animateImgs);
			set.start();
			// The listener is added after start, but the end event still reaches it because the
			// set runs for 2000 ms; it removes all six images.
			set.addListener(new AnimatorListenerAdapter()
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					super.onAnimationEnd(animation);
					try
					{
						SlugLog.i(TAG, "start onAnimationEnd");
						for (int i = 0; i < animateImgCount; i++)
						{
							removeView(animateImgs[i]);
						}
					}
					catch (Exception e)
					{
						SlugLog.e(TAG, e);
					}
				}
			});
		}
		catch (Exception e)
		{
			SlugLog.e(TAG, e);
		}
	}

	private AnimatorSet getAnimationElSet(ImageView... imgs)
	{
		ValueAnimator valueAnimator = null;
		AnimatorSet alphaScaleSet = new AnimatorSet();
		AnimatorSet finalSet = new AnimatorSet();
		try
		{
			SlugLog.i(TAG, "start getAnimationElSet");
			for (int i = 0; i < imgs.length; i++)
			{
				// The five keyframes are spread evenly over the duration, so at 2000 ms the image
				// stays opaque for 500 ms and then falls to 0.8 at 1000, 0.5 at 1500 and 0 at 2000
				// ms.
				ObjectAnimator alpha = ObjectAnimator
						.ofFloat(imgs[i], "alpha", 1f, 1f, 0.8f, 0.5f, 0.0f);
				ObjectAnimator scaleX = ObjectAnimator
						.ofFloat(imgs[i], "scaleX", 1.0f, 1.0f, 1.2f, 1.5f, 1.5f);
				ObjectAnimator scaleY = ObjectAnimator
						.ofFloat(imgs[i], "scaleY", 1.0f, 1.0f, 1.2f, 1.5f, 1.5f);
				// Each pass adds that image's three animators to the same set, so all images fade
				// and scale together.
				alphaScaleSet.playTogether(alpha, scaleX, scaleY);
			}

			valueAnimator = getBzierAnimator(imgs);
			finalSet.play(valueAnimator).with(alphaScaleSet);
			// An AnimatorSet's duration is passed on to its children, so both the path animator
			// and the nested alpha and scale set run for 2000 ms.
			finalSet.setDuration(2000);
		}
		catch (Exception e)
		{
			SlugLog.e(TAG, e);
		}
		return finalSet;
	}

	/**
	 * Returns a random whole number in [0, vRange) as a float, or 0 when vRange is 0 or negative.
	 */
	private float randomD(int vRange)
	{
		float distance = 0;
		try
		{
			SlugLog.i(TAG, "start randomD");
			if (vRange <= 0)
			{
				SlugLog.i(TAG, "randomD distance is bound:" + vRange);
			}
			else
			{
				Random random = new Random();
				distance = random.nextInt(vRange);
			}
		}
		catch (Exception e)
		{
			SlugLog.e(TAG, e);
		}
		return distance;
	}

	private ValueAnimator getBzierAnimator(final ImageView... imgs)
	{
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		try
		{
			SlugLog.i(TAG, "start getBzierAnimator");
			final Path[] paths = new Path[imgs.length];
			int i = 0;
			for (ImageView img : imgs)
			{
				Path path = new Path();
				path.moveTo(startX, startY);
				// With startX = 300, the control x falls in [0, 300) and the end x falls in [0,
				// controlX), so each curve ends at or to the left of its control point.
				float tempX = randomD((int)startX);
				float tempY = randomD(mHeight);

				path.quadTo(tempX, tempY, randomD((int) tempX), randomD(mHeight));
				paths[i] = path;
				i++;
			}

			// The decelerate interpolator makes the images move quickly at first and slow down
			// near the end of their paths.
			valueAnimator.setInterpolator(interpolators[2]);
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{
				@Override
				public void onAnimationUpdate(ValueAnimator animation)
				{
					try
					{
						SlugLog.i(TAG, "start onAnimationUpdate");
						float value = (Float) animation.getAnimatedValue();
						int i = 0;
						for (ImageView img : imgs)
						{
							// On the last frame each path is reset to empty before the final
							// position is computed.
							if (value == 1)
							{
								paths[i].reset();
							}
							setImageViewPositioin(paths[i], img, value);
							i++;
						}
					}
					catch (Exception e)
					{
						SlugLog.e(TAG, e);
					}
				}
			});
		}
		catch (Exception e)
		{
			SlugLog.e(TAG, e);
		}
		return valueAnimator;
	}

	private void setImageViewPositioin(Path p, ImageView tempImageView, float value)
	{
		try
		{
			SlugLog.i(TAG, "start setIvXY");
			// The measure is rebuilt on every frame, and the image is placed at the point that
			// lies value times the path's length along it.
			PathMeasure mMeasure = new PathMeasure(p, false);
			mMeasure.getPosTan(mMeasure.getLength() * value, pos, tan);
			tempImageView.setX(pos[0]);
			tempImageView.setY(pos[1]);
		}
		catch (Exception e)
		{
			SlugLog.e(TAG, e);
		}
	}


}
