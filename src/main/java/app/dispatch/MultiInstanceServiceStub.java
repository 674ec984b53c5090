/*
 * Decodes numbered Binder transactions and hands each call to the subclass
 * MultiInstanceInvalidationService$b, so the Binder object must be of that subclass or the casts
 * throw ClassCastException. Each code checks the interface token first, then reads its arguments
 * in the order the sender wrote them. Any unlisted code falls through to Binder's own handling.
 */
package app.dispatch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class MultiInstanceServiceStub extends Binder implements IInterface {

    public MultiInstanceServiceStub() {
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                // Code 1 turns the callback binder into a MultiInstanceCallback and passes it with
                // the string to Z. It replies with Z's int, written after the no-exception marker.
                MultiInstanceCallback stub = MultiInstanceCallback.Stub.asInterface(data.readStrongBinder());
                String callbackId = data.readString();
                int result = ((MultiInstanceInvalidationService$b) this).Z(stub, callbackId);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            } case 2: {
                int callbackId;
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                MultiInstanceCallback callback = MultiInstanceCallback.Stub.asInterface(data.readStrongBinder());
                callbackId = data.readInt();

                MultiInstanceInvalidationService$b i = (MultiInstanceInvalidationService$b) this;

                // Removing the callback from c and its id from b inside one synchronized block on
                // c keeps the two changes together for any other code that locks c.
                synchronized (i.this$0.c) {
                    i.this$0.c.unregister(callback);
                    i.this$0.b.remove(Integer.valueOf(callbackId));
                }

                reply.writeNoException();
                return true;
            } case 3: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                // Code 3 passes the id and the table names to W and writes nothing to reply.
                int callbackId = data.readInt();
                String[] tables = data.createStringArray();
                ((MultiInstanceInvalidationService$b) this).W(callbackId, tables);
                return true;
            } case 1598968902: {
                // Answers the descriptor query with the same string the constructor attached.
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } default: return super.onTransact(code, data, reply, flags);
        }
    }

}
