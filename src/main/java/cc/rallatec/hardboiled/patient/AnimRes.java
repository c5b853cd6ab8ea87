/*
 * Holds named integer identifiers in public static fields that are not final; the private
 * constructor prevents instances.
 */
package cc.rallatec.hardboiled.patient;

public final class AnimRes {
    public static int dialog_top_in = 2130771996;
    public static int dialog_top_out = 2130771997;
    public static int push_bottom_in = 2130772030;
    public static int push_bottom_out = 2130772031;
    public static int roate_anim = 2130772032;

    private AnimRes() {
    }
}
