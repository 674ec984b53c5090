/*
 * Base for n_2 sources whose subclasses must accept g_2 consumers of b_2.
 */
package app.data.source;

import ab.n_2;

import db.b_2;

import eb.g_2;

public abstract class RemoteSource<T> extends n_2<T> {
    public abstract void subscribe(g_2<? super b_2> consumer);
}
