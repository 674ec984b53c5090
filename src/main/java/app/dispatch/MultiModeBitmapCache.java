/*
 * Serves two roles chosen by kind. With kind 1 it behaves as a value pair: equals accepts a Pair2
 * whose first and second equal loader and listener, hashCode XORs their hashes and toString prints
 * both. Otherwise equals, hashCode and toString fall back to Object's identity versions. load and
 * put ignore kind. They always forward to loader as a BitmapLoader and report each result to
 * listener when it is a non-null CacheListener.
 */
package app.dispatch;

import android.graphics.Bitmap;

import androidx.room.RoomDatabase;

import imagecache.BitmapLoader;
import imagelistener.CacheListener;
import util.Pair2;

import java.util.Collections;
import java.util.IdentityHashMap;

public class MultiModeBitmapCache implements
        BitmapLoader {

    public int kind;
    public Object loader;
    public Object listener;

    public MultiModeBitmapCache(Object loader, Object listener, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public Bitmap load(String key) {
        Bitmap bitmap;
        bitmap = ((BitmapLoader) loader).load(key);
        // 回调监听器回调通知
        if ((CacheListener) listener != null) {
            ((CacheListener) listener).onLoad(key, bitmap);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object thing) {

        boolean toReturn;
        switch (kind) {
            case 1: {
                toReturn = false;
                if (thing instanceof Pair2) {
                    Pair2 pair = (Pair2) thing;
                    // Both comparisons are null-safe, so two nulls match. For example, a pair
                    // (null, x) equals an instance whose loader is null and for which
                    // x.equals(listener) holds.
                    if ((pair.first == loader || (pair.first != null && (pair.first.equals(loader))))
                            && (pair.second == listener || (pair.second != null && (pair.second.equals(listener))))) {
                        toReturn = true;
                    }

                }
                break;
            }
            default: {
                toReturn = super.equals(thing);
            }
        }
        return toReturn;
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 1: {
                // A null field adds 0; loader hash 5 and listener hash 3 give 5 ^ 3 = 6.
                int result = (loader == null) ? 0 :
                        loader.hashCode();
                result ^= (listener == null) ? 0 :
                        listener.hashCode();
                return result;
            }
            default: {
                return super.hashCode();
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                return android.support.v4.media.a_2.j("Pair{")
                        .append(loader)
                        .append(" ")
                        .append(listener)
                        .append("}")
                        .toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    public MultiModeBitmapCache() {

        this.kind = 1;

    }

    /**
     * Leaves kind at 0, stores the database in listener and an identity-based set in loader, so
     * the kind 1 pair behaviour is off.
     */
    public MultiModeBitmapCache(RoomDatabase database) {

        this.listener = database;

        this.loader = Collections.newSetFromMap(new IdentityHashMap());

    }

    /**
     * kind 2 with no listener: loads and puts go to loader and nothing is notified.
     */
    public MultiModeBitmapCache(BitmapLoader loader) {

        this(loader, null, 2);

    }

    @Override
    public boolean put(Object key, Object value) {

        // key and value must be a String and a Bitmap, or the casts throw ClassCastException.
        boolean result = ((BitmapLoader) loader).put((String) key, (Bitmap) value);

        if (((CacheListener) listener) != null) {
            ((CacheListener) listener).onPut((String) key, result);
        }

        return result;
    }

}
