/*
 * Pairs a value with the SystemClock.uptimeMillis() reading taken at construction; timestamp stays
 * writable.
 */
package app.net.util;

import android.os.SystemClock;

public class TimedValue<T> {
    public final T value;
    public long timestamp;

    public TimedValue(T value) {
        this.value = value;
        this.timestamp = SystemClock.uptimeMillis();
    }
}
