/*
 * Wraps an Android RoundRectShape whose four corner radii are first passed through
 * AutoUtils.scaleValue; BgHeader reads the finished shape through getRoundRectShape.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.drawable;

import android.graphics.drawable.shapes.RoundRectShape;

import cc.rallatec.hardboiled.patient.view.dialog.superdialog.auto.AutoUtils;

public class BgRoundRectShape {

	private RoundRectShape mRoundRectShape;

	/***
	 * 生成合适的圆角
	 * @param leftTop
	 * @param rightTop
	 * @param rightBottom
	 * @param leftBottom
	 */
	public BgRoundRectShape(int leftTop, int rightTop, int rightBottom, int leftBottom) {
		// RoundRectShape takes an x and a y radius for each corner, in the order top-left,
		// top-right, bottom-right, bottom-left; any entry left at 0 gives a square corner.
		float[] outerRadii = new float[8];
		leftTop = AutoUtils.scaleValue(leftTop);
		rightTop = AutoUtils.scaleValue(rightTop);
		rightBottom = AutoUtils.scaleValue(rightBottom);
		leftBottom = AutoUtils.scaleValue(leftBottom);
		// A radius that is 0 or below after scaling leaves its pair at 0. For example,
		// BgHeader(10) sets indexes 0 to 3 and leaves 4 to 7 at 0, so only the top edge is
		// rounded.
		if (leftTop > 0) {
			outerRadii[0] = leftTop;
			outerRadii[1] = leftTop;
		}

		if (rightTop > 0) {
			outerRadii[2] = rightTop;
			outerRadii[3] = rightTop;
		}

		if (rightBottom > 0) {
			outerRadii[4] = rightBottom;
			outerRadii[5] = rightBottom;
		}

		if (leftBottom > 0) {
			outerRadii[6] = leftBottom;
			outerRadii[7] = leftBottom;
		}
		// A null inset and null inner radii give a filled shape with no hole.
		mRoundRectShape = new RoundRectShape(outerRadii, null, null);
	}

	public RoundRectShape getRoundRectShape() {
		return mRoundRectShape;
	}

}
