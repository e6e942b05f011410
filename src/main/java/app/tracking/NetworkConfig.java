/*
 * Constants for HTTP timeouts in milliseconds, batching, retries and scheduler threads.
 */
package app.tracking;

public class NetworkConfig {
    public static final int MAX_BATCH_SIZE = 10;

    public static final int CONNECT_TIMEOUT_MS = 15000;
    public static final int READ_TIMEOUT_MS = 15000;

    public static final int THREAD_COUNT = 1;
    public static final int MAX_RETRIES = 5;
}
