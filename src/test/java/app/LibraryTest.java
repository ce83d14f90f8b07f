/*
 * Tests the library parts under app.graphics and app.services: the tint filter, the
 * pair comparator, the AppInfoProvider singleton, and the Binder stub/proxy classes.
 */
package app;

import static org.junit.Assert.*;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.graphics.FloatValueComparator;
import app.graphics.TintColorFilter;
import app.services.*;

import androidx.core.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Interface descriptor shared by attachInterface, the proxy and the parcel tokens below.
     */
    static final String AD = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tintColorsDrawnPixelsAndKeepsTransparentOnes() {
        // A 4x4 source with its left two columns drawn blue and the rest transparent.
        Bitmap src = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new Canvas(src).drawRect(0, 0, 2, 4, paint(Color.BLUE));
        Bitmap dst = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setColorFilter(new TintColorFilter(Color.RED));
        new Canvas(dst).drawBitmap(src, 0, 0, p);
        // Pixel (0,1) was drawn, so it turns red; pixel (3,1) was never drawn and stays
        // transparent.
        assertEquals(Color.RED, dst.getPixel(0, 1));
        assertEquals(Color.TRANSPARENT, dst.getPixel(3, 1));
    }

    static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    @Test
    public void comparatorPutsLargestValueFirstAndTiesOrNaNEqual() {
        // A null argument to the constructor is enough, since compare here looks only at each
        // pair's float.
        FloatValueComparator c = new FloatValueComparator(null);
        // Larger values sort first: 0.2 against 0.7 compares positive, and the reverse compares
        // negative.
        assertTrue(c.compare(pair(0.2f), pair(0.7f)) > 0);
        assertTrue(c.compare(pair(0.7f), pair(0.2f)) < 0);
        assertEquals(0, c.compare(pair(0.5f), pair(0.5f)));
        // NaN compares equal to 0.5 rather than being ordered.
        assertEquals(0, c.compare(pair(Float.NaN), pair(0.5f)));
    }

    static Pair<String, Float> pair(float v) {
        return new Pair<>("k", v);
    }

    @Test
    public void providerIsSingleAndFindsOnlyInstalledPackages() throws Exception {
        // A new singleton here, so that a provider cached by another test is not reused.
        ProviderSingleton.instance = new ProviderSingleton();
        AppInfoProvider p = ProviderSingleton.getProvider(RuntimeEnvironment.getApplication());
        assertSame(p, ProviderSingleton.getProvider(RuntimeEnvironment.getApplication()));
        String pkg = "com.fensabex.removechinaapps";
        // The app's own package is installed under Robolectric, so it is found; an unknown name
        // must throw NameNotFoundException.
        assertEquals(pkg, p.getAppInfo(pkg, 0).packageName);
        try {
            p.getAppInfo("no.such.pkg", 0);
            fail();
        } catch (PackageManager.NameNotFoundException expected) {
        }
    }

    @Test
    public void asInterfaceGivesNullLocalOrProxy() {
        assertNull(AdvertisingIdServiceStub.asInterface(null));
        Binder local = new Binder();
        AdvertisingIdService svc = () -> local;
        // After attachInterface with AD, the binder's local interface for AD is svc, so
        // asInterface returns svc itself.
        local.attachInterface(svc, AD);
        assertSame(svc, AdvertisingIdServiceStub.asInterface(local));
        // A binder with no local interface comes back wrapped in a proxy that holds AD and that
        // binder.
        Binder remote = new Binder();
        AdvertisingIdServiceProxy proxy =
                (AdvertisingIdServiceProxy) AdvertisingIdServiceStub.asInterface(remote);
        assertEquals(AD, proxy.descriptor);
        assertSame(remote, proxy.asBinder());
    }

    @Test
    public void proxyWritesTokenTransactsAndPassesFailuresOn() throws Exception {
        String[] seen = new String[1];
        // Fake remote: code 2 throws, to show the failure reaches the caller; any other code
        // checks the token and records the first string after it.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code == 2) throw new IllegalStateException();
                data.enforceInterface(AD);
                seen[0] = data.readString();
                reply.writeNoException();
                return true;
            }
        };
        BinderProxy proxy = new AdvertisingIdServiceProxy(remote);
        // The request parcel starts with the interface token that enforceInterface checks on the
        // far side.
        Parcel data = proxy.newRequestParcel();
        data.writeString("arg");
        // transactAndRead returns the reply parcel, recycled here.
        proxy.transactAndRead(1, data).recycle();
        assertEquals("arg", seen[0]);
        try {
            proxy.transactAndRead(2, proxy.newRequestParcel());
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void stubPassesSystemCodesOnAndEnforcesDescriptor() throws Exception {
        BinderStub stub = new BinderStub();
        stub.attachInterface(stub, AD);
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION is answered by Binder with the attached descriptor, which the
        // reply then holds.
        assertTrue(stub.dispatchTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals(AD, reply.readString());
        // Right token, but code 1 is not handled, so the call returns false.
        assertFalse(stub.dispatchTransact(1, token(AD), reply, 0));
        try {
            // A token with another descriptor makes enforceInterface throw SecurityException.
            stub.dispatchTransact(1, token("wrong"), reply, 0);
            fail();
        } catch (SecurityException expected) {
        }
    }

    /**
     * Writes only the token and rewinds, so the reader starts at the token.
     */
    static Parcel token(String descriptor) {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        p.setDataPosition(0);
        return p;
    }
}
