/*
 * Fills a table sized to the number of Log.INTERNAL_LOG_LEVEL values so that slot 2 holds 1 and
 * slot 3 holds 2, with every other slot left at 0; loading the class fails unless the enum has at
 * least four values.
 */
package app.ads.config;

import com.ixvevel.colombia.android.internal.Log;

public final class LogLevelMapping {

    public static final int[] $SwitchMap$com$til$colombia$android$internal$Log$INTERNAL_LOG_LEVEL = new int[Log.INTERNAL_LOG_LEVEL.values().length];

    static {
        // maps log level ordinals to switch case indices
        Log.INTERNAL_LOG_LEVEL dbgVel = Log.INTERNAL_LOG_LEVEL.DEBUG;
        $SwitchMap$com$til$colombia$android$internal$Log$INTERNAL_LOG_LEVEL[2] = 1;
        Log.INTERNAL_LOG_LEVEL intLvl = Log.INTERNAL_LOG_LEVEL.INTERNAL;
        $SwitchMap$com$til$colombia$android$internal$Log$INTERNAL_LOG_LEVEL[3] = 2;
    }
}
