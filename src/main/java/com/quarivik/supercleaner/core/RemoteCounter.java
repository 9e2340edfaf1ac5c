/*
 * Binder interface for six setter calls, each of which sends one or two ints to another process,
 * in the shape that AIDL generates. Stub is the receiving side: a subclass implements the setters,
 * and onTransact checks the interface token, reads the ints and calls the matching setter. Proxy
 * is the calling side: each setter writes the token and its ints into a Parcel, sends it under its
 * transaction code and waits for the reply, which rethrows any exception raised on the remote
 * side. asInterface chooses between the two, returning the local Stub when the binder lives in the
 * same process and a Proxy otherwise.
 */
package com.quarivik.supercleaner.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteCounter extends android.os.IInterface {

    void setCount(int count) throws RemoteException;

    void setLevel(int level) throws RemoteException;

    void setRange(int max, int step) throws RemoteException;

    void setBounds(int width, int height) throws RemoteException;

    void setSize(int width, int height) throws RemoteException;

    void setMode(int mode) throws RemoteException;

    abstract class Stub extends Binder implements RemoteCounter {

        public static final String DESCRIPTOR = StringDecoder.decode("");

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on this binder
            // returns it, which is how asInterface avoids a Proxy for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static RemoteCounter asInterface(IBinder obj) {
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A local interface registered under the same descriptor but of another type fails the
            // instanceof test and is wrapped in a Proxy instead.
            return iInterface != null && iInterface instanceof RemoteCounter ? (RemoteCounter) iInterface : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; replying with
                // DESCRIPTOR lets a caller check which interface it reached.
                case INTERFACE_TRANSACTION:
                    reply.writeString(RemoteCounter.Stub.DESCRIPTOR);
                    return true;
                case TRANSACTION_setCount:
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from DESCRIPTOR, so a parcel meant for another interface is rejected before
                    // any int is read.
                    data.enforceInterface(RemoteCounter.Stub.DESCRIPTOR);
                    int count = data.readInt();
                    this.setCount(count);
                    // writeNoException marks success, so the Proxy's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setRange:
                    data.enforceInterface(RemoteCounter.Stub.DESCRIPTOR);
                    // The ints are read in the order Proxy.setRange writes them, max then step;
                    // changing the order on only one side would silently swap the values.
                    int max = data.readInt();
                    int step = data.readInt();
                    this.setRange(max, step);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setBounds:
                    data.enforceInterface(RemoteCounter.Stub.DESCRIPTOR);
                    // Width is read before height here and in setSize, matching the write order in
                    // Proxy.
                    int boundsWidth = data.readInt();
                    int boundsHeight = data.readInt();
                    this.setBounds(boundsWidth, boundsHeight);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setSize:
                    data.enforceInterface(RemoteCounter.Stub.DESCRIPTOR);
                    int sizeWidth = data.readInt();
                    int sizeHeight = data.readInt();
                    this.setSize(sizeWidth, sizeHeight);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMode:
                    data.enforceInterface(RemoteCounter.Stub.DESCRIPTOR);
                    int mode = data.readInt();
                    this.setMode(mode);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setLevel:
                    data.enforceInterface(RemoteCounter.Stub.DESCRIPTOR);
                    int level = data.readInt();
                    this.setLevel(level);
                    reply.writeNoException();
                    return true;
                default:
                    // Other codes go to Binder's default handling, which covers framework codes
                    // and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements RemoteCounter {

            /**
             * The remote binder that every call goes through; asBinder returns it, so handing the
             * proxy on passes along the original binder.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setCount(int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(count);
                    // Flag 0 makes the call synchronous: transact blocks until the remote
                    // onTransact has filled reply.
                    mRemote.transact(TRANSACTION_setCount, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into reply, or returns
                    // quietly after writeNoException.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws;
                    // they must not be used after recycle.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLevel(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(level);
                    mRemote.transact(TRANSACTION_setLevel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRange(int max, int step) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(max);
                    // max is written before step, in the same order as onTransact reads them.
                    data.writeInt(step);
                    mRemote.transact(TRANSACTION_setRange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBounds(int width, int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Width goes before height, the order in which onTransact reads them for
                    // setBounds and setSize.
                    data.writeInt(width);
                    data.writeInt(height);
                    mRemote.transact(TRANSACTION_setBounds, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSize(int width, int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(width);
                    data.writeInt(height);
                    mRemote.transact(TRANSACTION_setSize, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    mRemote.transact(TRANSACTION_setMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION, and both processes must use the same
         * table: setRange +0, setCount +1, setLevel +2, setSize +3, setMode +4, setBounds +5.
         */
        static final int TRANSACTION_setMode = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_setBounds = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setCount = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setRange = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setSize = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setLevel = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }
}
