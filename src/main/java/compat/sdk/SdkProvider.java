/*
 * Chooses which RandomUtil to hand out by platform SDK level. provide() returns a ModernProvider
 * at level 34 or above and otherwise defers to BaseProvider. The level is read once, by
 * reflection, when the nested SdkVersion holder initializes, and that single value serves every
 * later call.
 */
package compat.sdk;

import java.lang.reflect.Field;

import provider.BaseProvider;
import random.RandomUtil;
import modern.ModernProvider;

public class SdkProvider extends BaseProvider {
    private final boolean isAtLeastSdk(int level) {
        Integer sdk = SdkVersion.sdkInt;
        // An unknown level (null) counts as new enough, so provide() also returns ModernProvider
        // when no Android version can be read.
        return sdk == null || sdk >= level;
    }

    @Override
    public RandomUtil provide() {
        if (isAtLeastSdk(34)) {
            return new ModernProvider();
        }
        return super.provide();
    }

    // Holds Build.VERSION.SDK_INT read by reflection, or null when unavailable or not positive.
    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt = getSdkIntOrNull();

        private SdkVersion() {
        }

        private static final Integer getSdkIntOrNull() {
            Integer v = null;

            try {
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = versionClass.getField("SDK_INT");
                Object raw = sdkIntField.get(null);
                if (raw instanceof Integer) {
                    v = (Integer) raw;
                }
            } catch (Throwable unused) {
                // not running on Android: version stays unknown
            }

            return (v != null && v.intValue() > 0) ? v : null;
        }
    }
}
