/*
 * Builds a plain-text send intent from the share_app_text resource and starts it from the given
 * context.
 */
package tv.valrafen.showfer.helpers;

import android.content.Context;
import android.content.Intent;

import tv.valrafen.showfer.R;

/**
 * Shares a text about the app through the system share sheet.
 */
public class ShowferShareUtils {

    public static void shareApp(Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text));
        sendIntent.setType("text/plain");
        // If no installed app handles plain text, this throws ActivityNotFoundException.
        context.startActivity(sendIntent);
    }
}
