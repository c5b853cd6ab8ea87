/*
 * Holds one shared, reassignable static log tag.
 */
package app.log;

public abstract class LogTags
{
    public static String    TAG = "Job";
}
