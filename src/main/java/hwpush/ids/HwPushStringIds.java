/*
 * Keeps two integer identifiers as public static fields; never instantiated.
 */
package hwpush.ids;

public final class HwPushStringIds {
    public static int activity_endisable_service = 2131492903;
    public static int hwpush_trans_activity = 2131492959;

    private HwPushStringIds() {
    }
}
