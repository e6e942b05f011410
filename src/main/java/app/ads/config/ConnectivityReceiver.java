/*
 * Broadcast receiver that reacts to connectivity broadcasts in two steps. First, when the action
 * is the connectivity change, it has the NetworkManager singleton handle the change using the
 * AppContext config. Second, on every broadcast whatever its action, it tells the listener given
 * at construction whether an active, connected network exists. Both steps run while holding this
 * receiver's lock, so calls on one instance run one at a time, and each step catches its own
 * exceptions.
 */
package app.ads.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixvevel.colombia.android.internal.Log;

public class ConnectivityReceiver extends BroadcastReceiver {
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Final and set once by the constructor; if it is null, the notification below throws and the
     * exception is swallowed, so nothing is reported.
     */
    public final ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener l) {
        this.listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (this) {
            if (intent.getAction().equals(ACTION_CONNECTIVITY_CHANGE)) {
                Log.internal("Col:aos:5.4.0", "Received CONNECTIVITY BROADCAST");
                try {
                    // A failure here is logged and swallowed so that the listener step below still
                    // runs.
                    NetworkManager.getInstance().onNetworkChange(AppContext.getConfig());
                } catch (Exception e) {
                    Log.internal("Col:aos:5.4.0", "", e);
                }
            }

            try {
                ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // With no active network the listener is called with false.
                listener.onConnectivityChanged(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
            } catch (Exception e) {
                // connectivity state unavailable; listener is not notified
            }
        }
    }


    /**
     * The callback gets true only when the active network exists and reports itself as connected.
     */
    public interface ConnectivityListener {
        void onConnectivityChanged(boolean connected);
    }

}
