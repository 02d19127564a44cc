/*
 * Client binding for an install-referrer service reached through a Binder. Stub.asInterface
 * returns null for a null binder. It returns the local object when the binder's descriptor lookup
 * finds an implementation in this process, and otherwise a Proxy2 that marshals calls.
 * Proxy2.getInstallReferrer writes the argument Bundle into a parcel, transacts it, reads a Bundle
 * back and recycles the parcel returned by transact.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.RemoteStub;
import binder.RemoteProxy;
import binder.ParcelUtils;

public interface InstallReferrerService extends IInterface {

  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;


  abstract class Stub extends RemoteStub implements InstallReferrerService {

    public static InstallReferrerService asInterface(IBinder iBinder) {

      if (iBinder == null) {
        return null;
      }
      IInterface iInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      if (iInterface instanceof InstallReferrerService) {
        return (InstallReferrerService) iInterface;
      } else {
        return new Proxy2(iBinder);
      }
    }

    public static class Proxy2 extends RemoteProxy implements InstallReferrerService {

      Proxy2(IBinder iBinder) {
        super(iBinder);
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel = transact(parcel);
        // The result is read before recycle, since the Bundle comes out of that parcel.
        Bundle bundle_ = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle_;
      }
    }
  }
}
