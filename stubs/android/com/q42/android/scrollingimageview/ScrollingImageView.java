/*
 * Stand-in for com.q42.android.scrollingimageview.ScrollingImageView, which no registry reachable
 * here serves. An ImageView whose image scrolls sideways, wrapping around, while it is started.
 */
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScrollingImageView extends ImageView {

	private boolean started;
	private int offset;

	public ScrollingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start() {
		if (!started) {
			started = true;
			postInvalidateOnAnimation();
		}
	}

	public void stop() {
		started = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = Math.max(getWidth(), 1);
		if (started) {
			offset = (offset + 1) % width;
			postInvalidateOnAnimation();
		}
		canvas.save();
		canvas.translate(-offset, 0);
		super.onDraw(canvas);
		canvas.translate(width, 0);
		super.onDraw(canvas);
		canvas.restore();
	}
}
