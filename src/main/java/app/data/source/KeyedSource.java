/*
 * Base for n_2 sources that carry a key fixed at construction.
 */
package app.data.source;

import ab.n_2;

public abstract class KeyedSource<K, T> extends n_2<T> {
    public final K key;

    public KeyedSource(K k) {
        this.key = k;
    }
}
