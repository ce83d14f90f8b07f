/*
 * Marker Binder interface with no methods of its own.
 */
package app.services;

import android.os.IInterface;

public interface AdvertisingIdService extends IInterface {

}
