/*
 * A SurfaceView built from XML attributes that is not placed on top of its window.
 */
package com.belletra.jsbc.view2d.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class MiTest extends SurfaceView {

	public MiTest(Context context, AttributeSet attrs) {
		super(context, attrs);
		setZOrderOnTop(false);
	}

}
