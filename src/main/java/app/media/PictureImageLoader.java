/*
 * Loads images for the PictureSelector picker through Glide, with one method for each kind of
 * picture the picker shows, each with its own size and transforms. Before every load,
 * ActivityCompatHelper.assertValidRequest checks whether the context can still take a request, and
 * the method silently does nothing if it cannot. pauseRequests and resumeRequests stop and restart
 * Glide's requests for a context. A single lazily created instance is shared through a holder
 * class.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector's image engine on Glide: the picker's thumbnails, album covers and previews.
 * One instance serves every picker.
 */
public class PictureImageLoader implements ImageEngine {

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private PictureImageLoader() {
    }

    public static PictureImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A preview image at its own size.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // If the check fails, no Glide request is made and the ImageView keeps whatever it already
        // showed.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A preview image scaled down to at most maxWidth x maxHeight.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override fixes the requested size, so Glide decodes to at most maxWidth x maxHeight
        // rather than to the view's measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * An album cover in the album list: a small square with rounded corners.
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // asBitmap loads a still bitmap. override asks for 180 x 180, and sizeMultiplier(0.5f)
        // halves that to about 90 x 90. CenterCrop runs before RoundedCorners(8), so the corners
        // are rounded on the cropped square.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * A cell of the picker's grid: a centre-cropped 200 x 200 thumbnail.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Every grid cell is decoded at 200 x 200 whatever its measured size. The library's
        // placeholder drawable shows until the image arrives.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // This acts on the RequestManager of the given context and needs no assertValidRequest
        // check.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Holder-class idiom: the JVM initialises Holder, and so creates INSTANCE, on the first
     * getInstance call, with thread safety and no locks.
     */
    private static final class Holder {
        private static final PictureImageLoader INSTANCE = new PictureImageLoader();
    }
}
