/*
 * Receives one binder call for the unused-app-restrictions backport service and forwards its
 * callback to the enclosing service. It registers under the service descriptor and answers
 * descriptor queries. For transaction code 1 it reads a callback binder and resolves it to a local
 * object or a proxy. It then passes a wrapper of that callback to the enclosing service object.
 * Any other code goes to the base Binder handling.
 */
package androidx.core.app.unusedapprestrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public abstract class UnusedAppRestrictionsStub extends Binder implements IInterface {
    public UnusedAppRestrictionsStub() {
        // Registering the descriptor makes queryLocalInterface with the same string return this
        // object, so callers in the same process skip the proxy.
        this.attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        if (n != 1) {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (n != 1598968902) {
                return super.onTransact(n, parcel, parcel2, n2);
            }
            parcel2.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        }
        // enforceInterface throws SecurityException when the request was not written with this
        // descriptor, so a mismatched caller is rejected before any argument is read.
        parcel.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        IBinder binder = parcel.readStrongBinder();
        IUnusedAppRestrictionsBackportCallback callback;
        if (binder == null) {
            callback = null;
        } else {
            // A callback object in the same process of the right type is used directly; anything
            // else is wrapped in UnusedAppRestrictionsCallbackProxy around the raw binder.
            IInterface local = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            if (local != null && local instanceof IUnusedAppRestrictionsBackportCallback) {
                callback = (IUnusedAppRestrictionsBackportCallback) local;
            } else {
                callback = new UnusedAppRestrictionsCallbackProxy(binder);
            }
        }
        // The cast works only when this stub is the service's inner subclass; any other subclass
        // fails here with ClassCastException.
        UnusedAppRestrictionsBackportService$a service = (UnusedAppRestrictionsBackportService$a) this;
        // A null callback binder still makes the call return true, but nothing is forwarded to the
        // service.
        if (callback != null) {
            y.b_2 wrapper = new y.b_2(callback);
            service.this$0.a(wrapper);
        }
        return true;
    }
}
