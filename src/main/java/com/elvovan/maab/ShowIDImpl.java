/*
 * Exposes a single remote call, getID, over Android Binder IPC. On the client side, Proxy writes
 * the interface token into a Parcel, sends transaction code 1 and reads back an exception status
 * and then a string. On the serving side, Stub.onTransact checks the same token, calls the
 * concrete getID and writes the result in that order. asInterface picks between a direct local
 * object and a Proxy. The Proxy falls back to a static default implementation when the remote does
 * not handle the call.
 */
package com.elvovan.maab;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ShowIDImpl extends IInterface {
    String getID() throws RemoteException;

    public static abstract class Stub extends Binder implements ShowIDImpl {
        private static final String DESCRIPTOR = "com.elvovan.maab.ShowIDImpl";
        static final int TRANSACTION_getID = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. An object registered under DESCRIPTOR in this process is
         * returned directly, with no marshalling; any other binder is wrapped in a Proxy.
         */
        public static ShowIDImpl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof ShowIDImpl)) {
                return (ShowIDImpl) localInterface;
            }
            return new Proxy(binder);
        }

        @Override 
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than 1 and INTERFACE_TRANSACTION go to Binder's own handling;
            // INTERFACE_TRANSACTION answers with the descriptor string.
            if (code != TRANSACTION_getID) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            String id = getID();
            // Proxy calls readException before readString, so the status must be written before
            // the result.
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }

        private static class Proxy implements ShowIDImpl {
            private IBinder mRemote;
            public static ShowIDImpl sDefaultImpl;

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override 
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override 
            public String getID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote did not handle the code; only then is
                    // a set default used, otherwise the reply is read as usual.
                    if (!this.mRemote.transact(TRANSACTION_getID, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getID();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Once a default is set, every later call throws. A null argument returns false and leaves
         * the default unset.
         */
        public static boolean setDefaultImpl(ShowIDImpl showIDImpl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (showIDImpl == null) {
                return false;
            }
            Proxy.sDefaultImpl = showIDImpl;
            return true;
        }

        public static ShowIDImpl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Returns null from both methods.
     */
    class Default implements ShowIDImpl {
        @Override 
        public IBinder asBinder() {
            return null;
        }

        @Override 
        public String getID() throws RemoteException {
            return null;
        }
    }
}
