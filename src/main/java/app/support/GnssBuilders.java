/*
 * Returns a new, empty GnssStatus builder on every call.
 */
package app.support;

import android.location.GnssStatus;

public abstract class    GnssBuilders
{
    public static  GnssStatus.Builder  newBuilder() {
        return new GnssStatus.Builder();
    }
}
