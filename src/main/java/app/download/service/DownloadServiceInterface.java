/*
 * Defines a one-method binder contract for handing a download task and an optional status listener
 * to a service, plus a client proxy that marshals that call. The proxy writes the interface token,
 * a presence flag followed by the task's parcel, and the listener's binder. It then sends
 * transaction code 1 and rethrows any exception the service wrote into the reply. descriptor is
 * shared with DownloadServiceClient, which uses it to recognise a local binder, and is decoded
 * from config the first time a proxy is built.
 */
package app.download.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import org.json.JSONObject;

import common.ViewBindings;
import app.download.ConfigLoader;

public interface DownloadServiceInterface extends IInterface {
    public void submitTask(com.ss.android.downloadlib.a.b.b_2 downloadTask, DownloadStatusListener statusListener) throws RemoteException;

    /**
     * 本地 Binder，用于服务端
     */
    public static abstract class DownloadServiceStub extends Binder implements DownloadServiceInterface {
        /**
         * Empty until the first DownloadServiceProxy fills it from config.
         */
        public static String descriptor = "";

        /**
         * 远程调用
         */
        public static class DownloadServiceProxy implements DownloadServiceInterface {
            public IBinder remote;

            public DownloadServiceProxy(IBinder remote) {
                this.remote = remote;

                if (TextUtils.isEmpty(descriptor)) {
                    JSONObject config = ConfigLoader.getConfig();
                    String key = config.optString("s");
                    descriptor = ViewBindings.decode(config.optString("r"), key);
                }
            }

            @Override
            public void submitTask(com.ss.android.downloadlib.a.b.b_2 downloadTask, DownloadStatusListener statusListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(descriptor);

                    if (downloadTask != null) {
                        // A 1 followed by the parcel, or a lone 0, lets the reader tell a null
                        // task from a present one.
                        data.writeInt(1);
                        // writeToParcel 的动作
                        // 用来保存当前对象的数据信息到 Parcel 容器
                        downloadTask.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    IBinder binder;
                    if (statusListener != null) {
                        binder = statusListener.asBinder();
                    } else {
                        binder = null;
                    }

                    data.writeStrongBinder(binder);

                    // Code 1 selects submitTask; flags 0 makes this a blocking call that waits for
                    // the reply.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels came from the shared pool and are returned even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
