/*
 * Answers whether the device currently has a connected network, through the system
 * ConnectivityManager.
 */
package zentenia.clpstudio.com.zentenia.ui.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * @return true while the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable, like a network that is still
        // connecting.
        return networkInfo != null && networkInfo.isConnected();
    }
}
