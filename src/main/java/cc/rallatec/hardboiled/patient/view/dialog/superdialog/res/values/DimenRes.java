/*
 * Default sizes for the provider getters. The two arrays are static and are returned as they are
 * by the getPadding methods, so no caller should write into them.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values;

/***
 * 设置默认的数值
 *
 */
public class DimenRes {

	public static final int headerHeight = 170;
	public static final int footerHeight = 94;
	
	
	public static final int headerTextSize = 60;
	public static final int footerTextSize = 28;
	public static final int contentTextSize = 28;
	public static final int radius = 10;

	public static final int dialogPaddingLeft = 48;
	public static final int dialogPaddingRight = 48;

	
	public static final int[] contentPadding = new int[]{50, 12, 50, 38};
	public static final int[] drawablePadding = new int[]{0, 30, 0, 0};

}
