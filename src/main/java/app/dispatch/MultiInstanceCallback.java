/*
 * Defines the Binder contract for passing the names of invalidated tables, with both ends built
 * around transaction code 1. A sender gets its object through Stub.asInterface. Inside the same
 * process that is the Stub itself, so onInvalidated runs as a direct call. Across processes it is
 * a Proxy that parcels the names and transacts. On the receiving side Stub.onTransact unpacks the
 * parcel and calls the subclass's onInvalidated.
 */
package app.dispatch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceCallback extends IInterface {

    void onInvalidated(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceCallback {

        public static final int VERSION = 0;

        public Stub() {
            // Lets asInterface hand a callback in this process back as itself.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Transaction 1, as Proxy writes it: the interface token, then the invalidated table names.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
                onInvalidated(data.createStringArray());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static MultiInstanceCallback asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy.
            if (binder == null)
                return null;
            else {
                IInterface iInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                if (iInterface != null && iInterface instanceof MultiInstanceCallback) {
                    return (MultiInstanceCallback) iInterface;
                } else {
                    return new Proxy(binder);
                }
            }
        }

        public static class Proxy implements MultiInstanceCallback {

            public IBinder remote;

            public Proxy(IBinder ibinder) {
                this.remote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                // The Parcel comes from the pool and is recycled in finally, so it goes back even
                // when transact throws RemoteException.
                final Parcel draft = Parcel.obtain();
                try {
                    draft.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    draft.writeStringArray(tables);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact does not wait for the receiver
                    // and no reply Parcel is passed.
                    if(!remote.transact(1, draft, null, 1) && Stub.VERSION != 0) {
                        return;
                    }
                } finally {
                    draft.recycle();
                }
            }
        }

    }

}
