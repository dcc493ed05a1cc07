/*
 * Loads remote images into ImageViews through Glide and empties Glide's caches. Both loaders turn
 * a relative path into a URL on the API host. Both show a placeholder while loading and on
 * failure, fade the image in and keep it in the disk cache. They differ in the placeholder
 * drawable and in whether a null view is skipped. clearCache stops loading into one view, empties
 * the memory cache and deletes the files in Glide's photo cache directory.
 */
package tv.valrafen.showfer.network;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import tv.valrafen.showfer.R;

public class ImageLoader {
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        // A null URL returns at once, so the view keeps whatever it showed before.
        if (imgUrl == null || imageView == null)
            return;

        Uri uri;
        // Values starting with "http", including "https", are used as given; anything else,
        // an empty path too, is taken as a path on the API host.
        if (imgUrl.startsWith("http")) {
            uri = Uri.parse(imgUrl);
        } else uri = Uri.parse("http://api.tvapp.example/" + imgUrl);

        // DiskCacheStrategy.ALL stores both the source and the transformed image on disk, which is
        // the directory clearCache empties.
        Glide.with(context).load(uri)
                .placeholder(R.drawable.background_placeholder).error(R.drawable.background_placeholder)
                .animate(android.R.anim.fade_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadAvatarImage(Context context, String imgUrl, ImageView imageView) {
        // Unlike loadImage, a null view is not checked here and is passed on to Glide.
        if (imgUrl == null)
            return;

        Uri uri;
        if (imgUrl.startsWith("http")) {
            uri = Uri.parse(imgUrl);
        } else uri = Uri.parse("http://api.tvapp.example/" + imgUrl);

        Glide.with(context).load(uri)
                .placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder)
                .animate(android.R.anim.fade_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void clearCache(Activity context, View imageView) {
        Glide.clear(imageView);
        // Glide requires clearMemory to run on the main thread, so clearCache must be called from
        // it.
        Glide.get(context).clearMemory();
        File photoCacheDir = Glide.getPhotoCacheDir(context);
        if (photoCacheDir.isDirectory()) {
            // Only direct children are deleted. A file that cannot be deleted, such as a non-empty
            // subdirectory, is logged and left in place while the loop goes on.
            for (File child : photoCacheDir.listFiles()) {
                if (!child.delete()) {
                    Log.w("Glide    ", "cannot delete: " + child);
                }
            }
        }
    }

}
