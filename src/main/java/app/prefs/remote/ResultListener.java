package app.prefs.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that receives a single {@link ResultData}.
 */
public interface ResultListener extends IInterface {

    /** Receives the result. */
    void deliver(ResultData result) throws RemoteException;
}
