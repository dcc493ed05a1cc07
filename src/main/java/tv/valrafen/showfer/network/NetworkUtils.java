/*
 * Reports whether the device has an active network through ConnectivityManager, and defines two
 * negative error codes.
 */
package tv.valrafen.showfer.network;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static final int NETWORK_ERROR = -1;
    public static final int CODE_ERROR = -2;

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connection = (ConnectivityManager) activity.getSystemService
                (Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connection.getActiveNetworkInfo();
        // A null active network means no connectivity. A network that is still connecting already
        // counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


}
