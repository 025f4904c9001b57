package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.conscrypt.NativeCrypto;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Conscrypt's native library and the signing keystore. */
@RunWith(RobolectricTestRunner.class)
public class UtilNativeKeystoreTest {
    @After
    public void forgetGeneratedKey() {
        ScriptAppUtils.keystoreFile = null;
        ScriptAppUtils.keyAlias = null;
        ScriptAppUtils.keyPassword = null;
    }

    @Test
    public void conscryptNativeLoadsFromTheClassPath() {
        ScriptAppUtils.loadConscryptNative();
    }

    @Test
    public void failedLoadsSortTellingLinkErrorsFirst() {
        List errors = new ArrayList();
        errors.add(new StatusResult("io", false, false, new IOException("disk full")));
        errors.add(new StatusResult("elf", false, true, new UnsatisfiedLinkError("bad ELF header")));
        assertFalse(NativeLoader.loadLibrary(NativeCrypto.class.getClassLoader(), "no_such_library_3", false, errors));
        Collections.sort(errors, SortComparator.INSTANCE);
        assertEquals("elf", ((StatusResult) errors.get(0)).libraryName);
        assertEquals("no_such_library_3", ((StatusResult) errors.get(1)).libraryName);
        assertEquals("io", ((StatusResult) errors.get(2)).libraryName);
    }

    @Test
    public void generatedKeyIsPreferredAndTheAssetIsTheFallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File copy = new File(context.getCacheDir(), "sign.keystore");

        Pair<String, String> asset = ScriptAppUtils.extractKeystore(context.getAssets(), copy);
        assertEquals("gamearchive", asset.first);
        assertEquals("KEYSTORE_PASSWORD", asset.second);
        KeyStore bks = KeyStore.getInstance("BKS", new BouncyCastleProvider());
        load(bks, copy, asset.second);
        assertTrue(bks.isKeyEntry(asset.first));

        assertTrue(ScriptAppUtils.generateKeystore(context, "signer", "secret12"));
        Pair<String, String> generated = ScriptAppUtils.extractKeystore(context.getAssets(), copy);
        assertEquals("signer", generated.first);
        assertEquals("secret12", generated.second);
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        load(store, copy, generated.second);
        assertTrue(store.isKeyEntry("signer"));
        assertEquals(1, store.size());
    }

    private static void load(KeyStore store, File file, String password) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            store.load(in, password.toCharArray());
        } finally {
            in.close();
        }
    }
}
