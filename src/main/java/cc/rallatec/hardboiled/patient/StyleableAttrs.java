/*
 * Groups custom-view attribute tables: each int[] lists attribute ids for one view type, and each
 * int field with the matching prefix gives a position in that array. Fields with no initializer
 * start at 0 and so name the first entry, and the others count up by one in declaration order.
 * Every index therefore stays below its array's length; for example, the four ArrowTextView
 * entries take indices 0 to 3. The class only holds these values and cannot be instantiated.
 */
package cc.rallatec.hardboiled.patient;

// Attribute ids and their indices for the custom view styleables.
public final class StyleableAttrs {
    /**
     * Each index must match the position of its attribute id in the array with the same prefix.
     * Reordering an array without renumbering its indices makes every name point at a different
     * id.
     */
    public static int ArrowTextView_arrowHeight;
    public static int ArrowTextView_arrowWidth = 1;
    public static int ArrowTextView_bg = 2;
    public static int ArrowTextView_radius1 = 3;
    public static int HealthRecordView_HRV_Content;
    public static int HealthRecordView_HRV_Hint = 1;
    public static int HealthRecordView_HRV_Title = 2;
    public static int PagerSlidingTabStrip_pstsDividerColor;
    public static int PagerSlidingTabStrip_pstsDividerPadding = 1;
    public static int PagerSlidingTabStrip_pstsIndicatorColor = 2;
    public static int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static int PagerSlidingTabStrip_pstsScrollOffset = 4;
    public static int PagerSlidingTabStrip_pstsShouldExpand = 5;
    public static int PagerSlidingTabStrip_pstsTabBackground = 6;
    public static int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
    public static int PagerSlidingTabStrip_pstsTextAllCaps = 8;
    public static int PagerSlidingTabStrip_pstsUnderlineColor = 9;
    public static int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
    public static int barchar_style_barInterval;
    public static int barchar_style_barWidth = 1;
    public static int barchar_style_bar_color = 2;
    public static int barchar_style_bottom_line_color = 3;
    public static int barchar_style_bottom_text_color = 4;
    public static int barchar_style_bottom_text_size = 5;
    public static int barchar_style_top_text_color = 6;
    public static int barchar_style_top_text_size = 7;
    public static int mRippleView_cColor;
    public static int mRippleView_cDensity = 1;
    public static int mRippleView_cIsAlpha = 2;
    public static int mRippleView_cIsFill = 3;
    public static int mRippleView_cSpeed = 4;
    public static int wheelview_dividerColor;
    public static int wheelview_gravity = 1;
    public static int wheelview_labelTextSize = 2;
    public static int wheelview_textColorCenter = 3;
    public static int wheelview_textColorOut = 4;
    public static int wheelview_textSize = 5;
    /**
     * Array order is what the index fields refer to. ArrowTextView_radius1 = 3 selects the last of
     * these four values, and PagerSlidingTabStrip_pstsUnderlineHeight = 10 selects the eleventh
     * and last value of its array.
     */
    public static int[] ArrowTextView = {2130968639, 2130968641, 2130968702, 2130969544};
    public static int[] HealthRecordView = {2130968576, 2130968577, 2130968578};
    public static int[] PagerSlidingTabStrip = {2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535};
    public static int[] barchar_style = {2130968683, 2130968685, 2130968686, 2130968714, 2130968715, 2130968716, 2130969829, 2130969830};
    public static int[] mRippleView = {2130968745, 2130968746, 2130968747, 2130968748, 2130968749};
    public static int[] wheelview = {2130968977, 2130969127, 2130969219, 2130969753, 2130969754, 2130969771};

    /**
     * The private constructor keeps the holder from being instantiated, so all access goes through
     * the static members.
     */
    private StyleableAttrs() {
    }
}
