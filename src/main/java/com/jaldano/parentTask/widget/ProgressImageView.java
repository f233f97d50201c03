/*
 * Keeps a shown flag and a percentage per view, and redraws through invalidate on each change.
 * onDraw paints the picture first and the ring on top of it while the flag is set. The radius
 * comes from the one static roundSize shared by all instances, so setHalfRoundSize affects every
 * view that redraws afterwards.
 */
package com.jaldano.parentTask.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that, while its picture loads, draws a round progress ring with the percentage over
 * its centre. The image loaders pick the ring size, show it, feed it progress and hide it.
 */
public class ProgressImageView extends ImageView {
	/** Ring radius in dp for full-size pictures. */
	private static final int DEFAULT_ROUND_SIZE = 30;
	/** Ring radius in dp used by every view; set before a load starts. */
	private static int roundSize = DEFAULT_ROUND_SIZE;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringBounds = new RectF();
	private boolean progressShown = false;
	// Percent loaded, 0 to 100.
	private int progress = 0;

	public ProgressImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setDefaultRoundSize() {
		roundSize = DEFAULT_ROUND_SIZE;
	}

	/**
	 * Half the default ring, for thumbnails.
	 */
	public static void setHalfRoundSize() {
		// Integer division: 30 / 2 gives 15 dp.
		roundSize = DEFAULT_ROUND_SIZE / 2;
	}

	public void showProgress() {
		progressShown = true;
		invalidate();
	}

	public void hideProgress() {
		progressShown = false;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!progressShown) {
			return;
		}
		// dp to pixels: 30 dp at density 2 gives a 60 px radius, a 10 px stroke and 30 px text.
		float radius = roundSize * getResources().getDisplayMetrics().density;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// A grey track, the loaded share as an arc from twelve o'clock, and the percentage inside.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(radius / 6);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.DKGRAY);
		ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The sweep is computed in float so small percentages are not lost to integer division; 25
		// percent sweeps 90 degrees clockwise.
		canvas.drawArc(ringBounds, -90, 360f * progress / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(radius / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		// drawText puts the baseline at y, so shifting it down by a sixth of the radius moves the
		// digits nearer the ring's centre.
		canvas.drawText(progress + "%", cx, cy + radius / 6, paint);
	}
}
