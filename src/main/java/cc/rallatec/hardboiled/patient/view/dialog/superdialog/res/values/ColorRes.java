/*
 * Default dialog colors as ARGB ints with full alpha, read by BgHeader and by the default getters
 * of the provider classes.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values;

/***
 * 设置默认的颜色的
 *
 */
public class ColorRes {

	public static final int bgDialog = 0xfff8f8f8;
	public static final int buttonPress = 0xffeaeaea;
	public static final int positiveButton = 0xff666666;
	public static final int negativeButton = 0xff666666;
	public static final int divider = 0xff999999;
	public static final int title = 0xff000000;
	public static final int content = 0xff666666;
}
