/*
 * Header background: a ShapeDrawable filled with ColorRes.bgDialog, whose two top corners take the
 * given radius while both bottom corners stay square.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.drawable;

import android.graphics.drawable.ShapeDrawable;

import cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values.ColorRes;

public class BgHeader extends ShapeDrawable {
	public BgHeader(int radius) {
		getPaint().setColor(ColorRes.bgDialog);
		setShape(new BgRoundRectShape(radius, radius, 0,0).getRoundRectShape());
	}
}
