/*
 * Logging contract with an info call and an error call carrying a throwable.
 */
package app.log;

public interface    Logger
{
    void    info(String   format);

    void    error(String   message, Throwable   throwable);
}
