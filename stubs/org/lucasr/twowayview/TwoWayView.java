package org.lucasr.twowayview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the TwoWayView list library, which no registry here serves: a horizontal
 * platform Gallery does the work. Adapter, item clicks, visibility and long clicks come from
 * the platform classes.
 */
@SuppressWarnings("deprecation")
public class TwoWayView extends android.widget.Gallery {

	public TwoWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the gap between items, in pixels. */
	public void setItemMargin(int margin) {
		setSpacing(margin);
	}
}
