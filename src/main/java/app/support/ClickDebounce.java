/*
 * Reports whether a call came under 1000 ms after the previous call, and every call, fast or not,
 * resets the one timestamp shared by all callers.
 */
package app.support;

public abstract class ClickDebounce
{
    private  static long    lastClickTime       = 0;

    public static boolean isFastClick() {
        long thisClickTime = System.currentTimeMillis();
        boolean   result = (thisClickTime - lastClickTime) < 1000;
        lastClickTime = thisClickTime;
        return result;
    }
}
