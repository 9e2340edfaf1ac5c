package com.quarivik.supercleaner.core;

import android.os.RemoteException;

/** The charging state that ChargingStateProvider serves: whether the device charges and how long until it is full. */
public interface ChargingService {
    boolean isCharging() throws RemoteException;

    /** Minutes until the battery is full, 0 when unknown or full. */
    int getChargeMinutes() throws RemoteException;
}
