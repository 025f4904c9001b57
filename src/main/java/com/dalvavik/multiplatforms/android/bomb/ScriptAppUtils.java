/*
 * Static helpers for a scripting and auto-click feature. They start and adjust a native hook
 * layer, check write access to document-provider URIs, create or copy a signing keystore, and
 * convert dp to pixels. They also store script projects as JSON in private shared preferences,
 * open single or split zip archives, and load a Conscrypt native library by trying several
 * candidate names. Static state links the calls: initNativeHook must set initialized before
 * handleXhookEvent does anything. generateKeystore records keystoreFile, keyAlias and keyPassword,
 * which extractKeystore prefers over the bundled asset. Each project is stored under "script_"
 * plus its id, next to an alias list under "script_all" that the save and add methods keep in
 * step.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.joke.basetoollib.GsonUtils;
import com.joke.plugin.bmJiasu.xhook.basic.NativeHandler;
import com.joke.plugin.bmJiasu.xhook.call.XhookCall;
import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.script.bean.ScriptProjectBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.conscrypt.NativeCrypto;

/**
 * Every member is static, so the class is only used as a namespace and is never instantiated.
 */
public abstract class ScriptAppUtils {
    public static Application application;

    /**
     * Does nothing until initNativeHook has set initialized. Type 2 sets the speed and refreshes
     * the helper's handler. Type 3 resets the hook and refreshes the native handler directly, but
     * only if the native library has loaded. Type 4 only sets the speed. Any other type is
     * ignored.
     */
    public static void handleXhookEvent(int type, double value) {
        if (initialized) {
            AutoClickHelper helper = AutoClickHelper.INSTANCE;
            switch(type) {
                case 2:
                    XhookCall.INSTANCE.setSpeed(value);
                    helper.refreshNativeHandler();
                    break;
                case 3:
                    XhookCall.INSTANCE.reset();
                    // Locks the same helper monitor that initNativeHook holds while loading the
                    // library, so this refresh cannot run while the load flag is being set.
                    synchronized (helper) {
                        if (AutoClickHelper.initialized) {
                            try {
                                // Any refresh failure, including link errors from the native side,
                                // is swallowed, so a reset never throws to the caller.
                                NativeHandler.INSTANCE.refresh(true);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    break;
                case 4:
                    XhookCall.INSTANCE.setSpeed(value);
                    break;
            }

        }
    }
    /**
     * The caller must hold the write grant for the URI before anything is queried. After that, a
     * document with no MIME type is never writable. Otherwise any one of these makes it writable:
     * delete support, a directory that supports creating children, or write support. Example:
     * "image/png" whose flags carry only FLAG_SUPPORTS_WRITE reaches the last branch and returns
     * true.
     */
    public static boolean canWrite(Context ctx, Uri uri) {
        if(ctx.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            String rawType = queryString(ctx, uri, "mime_type");
            // Stays 0 if the flags query fails or returns no row, and with 0 every branch after
            // the MIME check is false.
            int flags = 0;
            ContentResolver resolver = ctx.getContentResolver();

            Cursor cursor = null;
            try {
                // A null cursor throws on moveToFirst and ends up in the catch, which leaves flags
                // at 0.
                cursor = resolver.query(uri, new String[]{"flags"}, (String)null, (String[])null, (String)null);
                if(cursor.moveToFirst() && !cursor.isNull(0)) {
                    flags = (int)cursor.getLong(0);
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                closeQuietly(cursor);
            }

            if(TextUtils.isEmpty(rawType)) {
                return false;
            } else if((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
                return true;
            } else if("vnd.android.document/directory".equals(rawType) && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0) {
                return true;
            } else {
                // The MIME type is already known to be non-empty here, so only the write flag
                // decides the result.
                return !TextUtils.isEmpty(rawType) && (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
            }
        }
    }

    /**
     * Returns the first row's value for a single column, or null when the query throws, yields no
     * rows, or holds SQL NULL. The finally block closes the cursor on every path, including the
     * early return.
     */
    public static String queryString(Context ctx, Uri uri, String column) {
        ContentResolver resolver = ctx.getContentResolver();
        Cursor c = null;

        String value;
        try {
            c = resolver.query(uri, new String[]{column}, (String)null, (String[])null, (String)null);
            if(c.moveToFirst() && !c.isNull(0)) {
                value = c.getString(0);
                return value;
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            closeQuietly(c);
        }

        value = null;
        return value;
    }

    /**
     * Runtime exceptions from close are rethrown, and only checked exceptions are swallowed. A
     * null cursor is ignored.
     */
    public static void closeQuietly(Cursor closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
                ;
            }
        }

    }

    public static String getStackTrace(Exception e) {
        return Log.getStackTraceString(e);
    }

    /**
     * Keeps the text after the last platform separator, then drops a trailing ".zip". Example:
     * "/sdcard/a/b.zip" gives "b", while "b.zip.001" is returned unchanged. A path that
     * Downloader.isNotEmpty rejects throws instead.
     */
    public static String zipBaseName(String path) throws StreamException {
        if(!Downloader.isNotEmpty(path)) {
            throw new StreamException("zip file name is empty or null, cannot determine zip file name");
        } else {
            String baseName;
            if(path.contains(System.getProperty("file.separator"))) {
                baseName = path.substring(path.lastIndexOf(System.getProperty("file.separator")) + 1);
            } else {
                baseName = path;
            }

            if(baseName.endsWith(".zip")) {
                // The name ends with ".zip", so lastIndexOf finds that dot and only the extension
                // is cut: "x.y.zip" becomes "x.y".
                baseName = baseName.substring(0, baseName.lastIndexOf("."));
            }

            return baseName;
        }
    }

    /**
     * Two flags are involved. AutoClickHelper.initialized records that the "basic" library loaded,
     * and initialized records that the hook was set up and started. Once both succeed, later calls
     * do nothing. A load failure is swallowed and leaves both flags false, so a later call tries
     * again.
     */
    public static void initNativeHook(Context context) {
        if(!initialized) {
            try {
                AutoClickHelper helper = AutoClickHelper.INSTANCE;
                synchronized (helper) {
                    if (!AutoClickHelper.initialized) {
                        try {
                            System.loadLibrary("basic");
                            AutoClickHelper.initialized = true;
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // The hook is only initialised and started when the helper reports itself
                // initialised, so a failed library load skips this block.
                if(helper.isInitialized()) {
                    XhookCall call = XhookCall.INSTANCE;
                    call.init(context);
                    call.start();
                    initialized = true;
                }
            } catch (Exception e) {
                // An exception from init or start keeps initialized false, so handleXhookEvent
                // stays inactive.
                initialized = false;
            }

        }
    }

    /**
     * Deletes any existing customKey.jks in the code cache directory, then runs the key tool to
     * create a 2048-bit RSA key pair valid for 10000 days. The same password is used for the store
     * and the key. The three static fields change only after the tool returns. Any exception
     * returns false and leaves the fields as they were.
     */
    public static boolean generateKeystore(Context context, String alias, String password) {
        try {
            File keystore = new File(context.getCodeCacheDir(), "customKey.jks");
            if(keystore.exists()) {
                keystore.delete();
            }

            // If either value is empty, both are replaced, so a non-empty alias given with an
            // empty password is discarded as well.
            if(TextUtils.isEmpty(alias) || TextUtils.isEmpty(password)) {
                alias = "android";
                password = "android";
            }

            String[] params = new String[]{"-genkeypair", "-keystore", keystore.getAbsolutePath(), "-alias", alias, "-validity", "10000", "-keyalg", "RSA", "-keysize", "2048", "-storepass", password, "-keypass", password};
            KeyToolRunner.execute(params);
            keystoreFile = keystore;
            keyAlias = alias;
            keyPassword = password;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes a keystore to tmpKeystore and returns its alias and password. The file recorded by
     * generateKeystore is preferred when it exists and both the alias and password are non-empty.
     * If copying it throws, the method falls back to the bundled asset. If the asset also fails,
     * it returns null.
     */
    public static Pair<String, String> extractKeystore(AssetManager am, File tmpKeystore) {
        if(tmpKeystore.exists()) {
            tmpKeystore.delete();
        }

        File keystore = ScriptAppUtils.keystoreFile;
        String alias = ScriptAppUtils.keyAlias;
        String password = ScriptAppUtils.keyPassword;
        if(keystore != null && keystore.exists() && !TextUtils.isEmpty(alias) && !TextUtils.isEmpty(password)) {
            try {
                FileOutputStream out = new FileOutputStream(tmpKeystore);

                try {
                    // The inner finally closes the input before the outer finally closes the
                    // output, and the output is still closed if opening the input throws.
                    FileInputStream in = new FileInputStream(ScriptAppUtils.keystoreFile);

                    try {
                        copyStream(in, out);
                    } finally {
                        if(in != null) {
                            in.close();
                        }

                    }

                    Pair pair = new Pair(alias, password);
                    return pair;
                } finally {
                    if(out != null) {
                        out.close();
                    }

                }
            } catch (Exception ignore) {
            }
        }

        // Reached when no generated keystore is recorded or copying it failed. The asset is copied
        // and returned with its own fixed alias.
        try {
            InputStream input = am.open("libs/gamearchive.bks");

            try {
                FileOutputStream cache = new FileOutputStream(tmpKeystore);

                try {
                    copyStream(input, cache);
                } finally {
                    if(cache != null) {
                        cache.close();
                    }

                }

                alias = "gamearchive";
                password = "KEYSTORE_PASSWORD";
                Pair pair = new Pair(alias, password);
                return pair;
            } finally {
                if(input != null) {
                    input.close();
                }

            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Copies in 8192-byte chunks until read returns a negative count. A zero-length read just
     * loops again. Neither stream is flushed or closed here.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        while(true) {
            int bytesRead = in.read(buffer, 0, buffer.length);
            if(bytesRead < 0) {
                return;
            }
            out.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Scales using the display metrics and then truncates toward zero, unlike dipToPixels, which
     * rounds. At density 2.625, 3 dp gives 7.875, which becomes 7 here.
     */
    public static int dpToPixels(Context context, float dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static int dipToPixels(int dip, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 * 2.625 + 0.5
        // = 8.375, which becomes 8.
        return (int)(dip * density + 0.5F);
    }

    /**
     * Searches only below the given view. Each direct child's findViewById covers that child and
     * its subtree, so the passed view itself never matches. The first match in child order wins,
     * and a view that is not a ViewGroup gives null.
     */
    public static View findChildViewById(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup)view;
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View v = parent.getChildAt(index).findViewById(id);
            if (v == null) continue;
            return v;
        }
        return null;
    }

    public static AutoClickDialog showTipDialog(Context context,
                                                String title,
                                                String tip,
                                                PlanCallback listener) {
        // The header is fixed to "Tips". The title argument is parsed as HTML into the content
        // text, and tip is passed to setMessage.
        AutoClickDialog dialog = AutoClickDialog.create(context,
                1, true);
        dialog.titleText.setText("Tips");
        dialog.contentText.setText(Html.fromHtml(title));
        dialog.setMessage(tip);
        dialog.cancelButton.setText("Cancel");
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Reads the JSON stored under "script_" plus the id. Returns null for a null context or a
     * missing or empty entry.
     */
    public static ScriptProjectBean getScriptProject(Context context, long id) {
        SharedPreferences sp = getScriptPreferences(context);
        if (sp != null) {
            String jsonStr = sp.getString("script_" + id,"");
            if (!TextUtils.isEmpty(jsonStr)) {
                return GsonUtils.fromJson(jsonStr,ScriptProjectBean.class);
            }
        }
        return null;
    }

    /**
     * Falls back to a new, mutable empty ArrayList, so addScriptProject can append to the result
     * directly.
     */
    public static List<ScriptProjectAliasBean> getAllScriptProjects(Context context) {
        SharedPreferences sp = getScriptPreferences(context);
        if (sp != null) {
            String jsonStr = sp.getString("script_all","");
            if (!TextUtils.isEmpty(jsonStr)) {
                return GsonUtils.fromJson(jsonStr, GsonUtils.getListType(ScriptProjectAliasBean.class));
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns null for a null context, and each caller in this class checks for that before using
     * the preferences.
     */
    public static SharedPreferences getScriptPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("BAMENScript", Context.MODE_PRIVATE);
    }

    public static final byte[] zipHeader = new byte[]{0, 0, -92, -127};
    public static final byte[] splitZipHeader = new byte[]{0, 0, -19, 65};

    /**
     * Encodes the string as US-ASCII and compares it with bytes starting at offset. The result is
     * true only when the encoded length equals length and every compared byte matches. Example:
     * "PK" checked with length 3 compares two bytes, then returns false because 2 is not 3.
     */
    public static boolean regionMatches(String string, byte[] bytes, int offset, int length) {
        byte[] testBytes = string.getBytes(StandardCharsets.US_ASCII);
        int testLength = testBytes.length;
        int compareLen = Math.min(testLength, length);
        for (int index = 0; index < compareLen; ++index) {
            if (testBytes[index] == bytes[offset + index]) continue;
            return false;
        }
        return testLength == length;
    }

    /**
     * A file name ending in ".zip.001" is treated as the first volume of a split set: every
     * sibling part is collected and read through a SeekableStream behind a proxy. Any other file
     * is opened read-only and positioned at the header offset taken from the
     * end-of-central-directory record.
     */
    public static ReadableInputStream openArchive(ZipModel model) throws IOException {
        if (model.zipFile.getName().endsWith(".zip.001")) {
            File f = model.zipFile;
            ProxyInputStream proxy = new ProxyInputStream();
            File[] parts = findSplitZipParts(f);
            proxy.source = new SeekableStream(f, parts);
            return proxy;
        }
        File zipFile = model.zipFile;
        boolean isZip64 = model.zip64Format;
        int firstFileHeaderOffset = model.endOfCentralDirectoryRecord.headerOffset;
        RandomAccessInputStream in = new RandomAccessInputStream();
        in.splitStart = 0;
        in.singleByteBuffer = new byte[1];
        in.raf = new RandomAccessFile(zipFile, "r");
        in.file = zipFile;
        in.isZip64 = isZip64;
        in.index = firstFileHeaderOffset;
        // For zip64 archives, splitStart is moved to that same offset. Otherwise it stays 0.
        if (isZip64) {
            in.splitStart = firstFileHeaderOffset;
        }
        return in;
    }

    /**
     * Overwrites the project's JSON and renames every alias entry with a matching id, committing
     * both keys through one editor. A project missing from the alias list is not added to it.
     */
    public static void saveScriptProject(Context context, ScriptProjectBean projectBean) {
        SharedPreferences sp = getScriptPreferences(context);
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            Log.w("kdev", "updateProject:" + projectBean.id);
            edit.putString("script_" + projectBean.id, GsonUtils.toJson(projectBean));
            // This read goes back to the stored preferences. The pending edit only touched the
            // project key, so the alias list still reflects the last commit.
            List<ScriptProjectAliasBean> allScriptProjects = getAllScriptProjects(context);
            for (ScriptProjectAliasBean alias : allScriptProjects) {
                if (alias.id == projectBean.id) {
                    alias.name = projectBean.projectName;
                }
            }
            edit.putString("script_all", GsonUtils.toJson(allScriptProjects));
            try {
                edit.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a new project and appends its alias to the list, in one commit.
     */
    public static void addScriptProject(Context context, ScriptProjectBean projectBean) {
        SharedPreferences sp = getScriptPreferences(context);
        if (sp != null) {
            List<ScriptProjectAliasBean> allScriptProjects = getAllScriptProjects(context);
            // Ids are not checked for duplicates, so adding an id that is already listed appends a
            // second alias for it.
            allScriptProjects.add(new ScriptProjectAliasBean(projectBean.id, projectBean.projectName));
            sp.edit().putString("script_" + projectBean.id, GsonUtils.toJson(projectBean))
                    .putString("script_all", GsonUtils.toJson(allScriptProjects)).commit();
        }
    }

    /**
     * Accepts both '/' and '\\' whatever the current platform is.
     */
    public static boolean endsWithSeparator(String p) {
        return p.endsWith("/") || p.endsWith("\\");
    }

    /**
     * Reads until the end of the stream, filling each buffer of up to 8192 bytes before allocating
     * the next. A single buffer is trimmed and returned as is, and several buffers are joined at
     * the end. When autoEof is set, a read exception counts as the end of the stream, so the bytes
     * read so far are returned. Otherwise the exception propagates. Example: 20000 bytes produce
     * chunks of 8192, 8192 and 3616, which are joined into one array of 20000.
     */
    public static byte[] readAllBytes(InputStream in, boolean autoEof) throws IOException {
        final int DEFAULT_BUFFER_SIZE = 8192;
        final int MAX_BUFFER_SIZE = Integer.MAX_VALUE - 8;
        // Starts at the largest int, so it only caps the total, and the loop normally ends at the
        // end of the stream.
        int remaining = Integer.MAX_VALUE;
        byte[] result = null;
        List<byte[]> ls = null;
        int nread = 0;
        int n;

        do {
            int capacity = Math.min(remaining, DEFAULT_BUFFER_SIZE);
            byte[] b = new byte[capacity];
            int capacity0 = 0;
            // fill the buffer until it is full or the stream ends
            while (true) {
                try {
                    // A zero-length read stops filling this buffer. Because n is not negative, the
                    // outer loop then starts a fresh buffer.
                    n = in.read(b, capacity0, Math.min(capacity - capacity0, remaining));
                } catch (Exception e) {
                    if (autoEof) {
                        n = -1;
                    } else {
                        throw e;
                    }
                }
                if (n > 0) {
                    capacity0 += n;
                    remaining -= n;
                } else {
                    break;
                }
            }

            // keep the bytes read into this buffer
            if (capacity0 > 0) {
                // total size would exceed the maximum array size
                if (MAX_BUFFER_SIZE - nread < capacity0) {
                    return result;
                }

                byte[] nextBuf = b;
                // The last chunk, for example 3616 of 8192 bytes, is trimmed so the final join
                // copies exact lengths.
                if (capacity0 < capacity) {
                    nextBuf = Arrays.copyOfRange(b, 0, capacity0);
                }
                nread += capacity0;
                if (result == null) {
                    result = nextBuf;
                } else {
                    if (ls == null) {
                        ls = new ArrayList<>();
                        ls.add(result);
                    }
                    ls.add(nextBuf);
                }
            }
        } while (n >= 0 && remaining > 0);

        // a single buffer holds everything that was read
        if (ls == null) {
            if (result == null) {
                // An empty stream, or one that fails at once with autoEof set, yields an empty
                // array.
                return new byte[0];
            }

            if (result.length != nread) {
                return Arrays.copyOf(result, nread);
            }

            return result;
        }

        // nread counts down as each chunk is copied, so the copy never runs past the total length.
        byte[] nextBuf = new byte[nread];
        int offset = 0;
        for (byte[] nextBuf0 : ls) {
            int capacity0 = Math.min(nextBuf0.length, nread);
            System.arraycopy(nextBuf0, 0, nextBuf, offset, capacity0);
            offset += capacity0;
            nread -= capacity0;
        }
        return nextBuf;
    }

    /**
     * Tries three library names from most to least specific: "conscrypt_openjdk_jni-<os>-<arch>",
     * "conscrypt_openjdk_jni" and "conscrypt". For each name it first extracts a copy bundled
     * under META-INF/native into a temp file and loads that. If no copy is bundled or its load
     * fails, it loads by name from the library path. The first success ends the search. If all
     * fail, each recorded result is logged and the first cause after sorting is thrown.
     */
    public static void loadConscryptNative() {
        ArrayList errors = new ArrayList();
        ClassLoader loader = NativeCrypto.class.getClassLoader();
        String osName;
        // Turns the platform OS code into a name. A code outside 1 to 11 hits "throw null", which
        // raises a NullPointerException.
        switch (PlatformInfo.osType) {
            case 1:
                osName = "AIX";
                break;
            case 2:
                osName = "HPUX";
                break;
            case 3:
                osName = "OS400";
                break;
            case 4:
                osName = "LINUX";
                break;
            case 5:
                osName = "OSX";
                break;
            case 6:
                osName = "FREEBSD";
                break;
            case 7:
                osName = "OPENBSD";
                break;
            case 8:
                osName = "NETBSD";
                break;
            case 9:
                osName = "SUNOS";
                break;
            case 10:
                osName = "WINDOWS";
                break;
            case 11:
                osName = "UNKNOWN";
                break;
            default:
                throw null;
        }
        int archType = PlatformInfo.archType;
        String archName;
        // Arch code 2 becomes "x86" directly, code 13 keeps "UNKNOWN", and the rest are
        // lowercased. Example: LINUX with code 7 gives "conscrypt_openjdk_jni-linux-aarch_64".
        if (archType != 2) {
            String arch = "UNKNOWN";
            switch (archType) {
                case 1:
                    arch = "X86_64";
                    break;
                case 2:
                    arch = "X86_32";
                    break;
                case 3:
                    arch = "ITANIUM_64";
                    break;
                case 4:
                    arch = "SPARC_32";
                    break;
                case 5:
                    arch = "SPARC_64";
                    break;
                case 6:
                    arch = "ARM_32";
                    break;
                case 7:
                    arch = "AARCH_64";
                    break;
                case 8:
                    arch = "PPC_32";
                    break;
                case 9:
                    arch = "PPC_64";
                    break;
                case 10:
                    arch = "PPCLE_64";
                    break;
                case 11:
                    arch = "S390_32";
                    break;
                case 12:
                    arch = "S390_64";
                    break;
                case 13:
                    break;
                default:
                    throw null;
            }
            archName = arch.toLowerCase();
        } else {
            archName = "x86";
        }
        String[] names = new String[]{"conscrypt_openjdk_jni-" + osName.toLowerCase() + '-' + archName, "conscrypt_openjdk_jni", "conscrypt"};
        boolean loaded = false;

        for (String name : names) {
            boolean deleteAfterLoad = NativeLoader.deleteAfterLoad;
            // Adds the platform's prefix and suffix, for example "conscrypt" becomes
            // "libconscrypt.so" on Linux and Android.
            String libraryFileName = System.mapLibraryName(name);
            String resourcePath = "META-INF/native/" + libraryFileName;
            URL resource = loader.getResource(resourcePath);
            // on macOS the bundled library may use the other extension
            if (resource == null && PlatformInfo.osType == 5) {
                if (resourcePath.endsWith(".jnilib")) {
                    resource = loader.getResource("META-INF/native/lib" + name + ".dynlib");
                } else {
                    resource = loader.getResource("META-INF/native/lib" + name + ".jnilib");
                }
            }

            boolean loadedFromResource = false;
            if (resource != null) {
                // "libconscrypt.so" splits into "libconscrypt" and ".so" for the temporary file name.
                int dotIndex = libraryFileName.lastIndexOf('.');
                String prefix = libraryFileName.substring(0, dotIndex);
                String suffix = libraryFileName.substring(dotIndex, libraryFileName.length());
                File tmpFile = null;
                try {
                    tmpFile = NativeFileUtil.createTempFile(prefix, suffix, NativeLoader.workDir);
                    // A temp file that exists and is readable but cannot be executed means the
                    // volume forbids execution, so this fails early with a message naming the
                    // workdir property.
                    if (tmpFile.isFile() && tmpFile.canRead() && !NativeFileUtil.canExecute(tmpFile)) {
                        throw new IOException(MessageFormat.format("{0} exists but cannot be executed even when execute permissions set; check volume for \"noexec\" flag; use -D{1}=[path] to set native working directory separately.",
                                tmpFile.getPath(), "org.conscrypt.native.workdir"));
                    }
                    NativeLoader.copyResource(resource, tmpFile);
                    // The extracted copy is loaded by its full temp path with true. The fallback
                    // below passes the bare name with false.
                    loadedFromResource = NativeLoader.loadLibrary(loader, tmpFile.getPath(), true, errors);
                } catch (IOException e) {
                    // A failed extraction is recorded as an UnsatisfiedLinkError in errors, and
                    // the name-based load is still tried.
                    Throwable cause = new UnsatisfiedLinkError(MessageFormat.format("Failed creating temp file ({0})", tmpFile)).initCause(e);
                    errors.add(new StatusResult(name, false, false, cause));
                    loadedFromResource = false;
                } finally {
                    // The temp file is deleted right away when deleteAfterLoad is set. If the flag
                    // is off or the delete fails, the file is scheduled for deletion when the JVM
                    // exits.
                    if (tmpFile != null && (!deleteAfterLoad || !tmpFile.delete())) {
                        tmpFile.deleteOnExit();
                    }
                }
            }

            // Because of the short circuit, the name-based load runs only when the bundled copy
            // was missing or did not load.
            if (loadedFromResource || NativeLoader.loadLibrary(loader, name, false, errors)) {
                loaded = true;
                break;
            }
        }

        if (!loaded) {
            for (StatusResult sr : (List<StatusResult>) errors) {
                boolean helperClassLoader = sr.helperClassLoader;
                String libraryName = sr.libraryName;
                Throwable cause = sr.cause;
                if (cause != null) {
                    NativeLoader.logger.log(Level.FINE, MessageFormat.format("Unable to load the library {0} (using helper classloader={1})", libraryName, helperClassLoader), cause);
                } else {
                    // Entries without a cause are logged as successful loads.
                    NativeLoader.logger.log(Level.FINE, "Successfully loaded library {0}  (using helper classloader={1})", new Object[]{libraryName, helperClassLoader});
                }
            }

            // After sorting, the first entry's cause becomes the thrown error, and every other
            // cause is attached to it as suppressed.
            Collections.sort(errors, SortComparator.INSTANCE);
            Throwable throwable = ((StatusResult) errors.get(0)).cause;

            for (StatusResult error : (List<StatusResult>) errors.subList(1, errors.size())) {
                throwable.addSuppressed(error.cause);
            }

            // Errors such as UnsatisfiedLinkError are rethrown unchanged. Other throwables are
            // wrapped in an UnsatisfiedLinkError that carries the same message and cause.
            if (throwable instanceof Error) {
                throw (Error) throwable;
            } else {
                Error error = new UnsatisfiedLinkError(throwable.getMessage());
                error.initCause(throwable);
                throw error;
            }
        }
    }

    /**
     * Removes the last extension, so "game.zip.001" becomes "game.zip", then lists the parent's
     * entries that ZipPartFilter accepts for that base. Sorting puts zero-padded parts such as
     * ".001" and ".002" in order. If the listing fails, an empty array is returned.
     */
    public static File[] findSplitZipParts(File lastPart) {
        // collect the sibling files sharing the base name
        String baseName = lastPart.getName();
        int index = baseName.lastIndexOf(".");
        if (index != -1) {
            baseName = baseName.substring(0, index);
        }
        File[] names = lastPart.getParentFile().listFiles(new ZipPartFilter(baseName));
        if (names == null) {
            return new File[0];
        }
        Arrays.sort(names);
        return names;
    }

    /**
     * Parses a base-10 int. NumberFormatException, which also covers null input, is turned into an
     * IOException that quotes the text.
     */
    public static int parseIntOrThrow(String value) throws IOException {
        try {
            return Integer.parseInt(value, 10);
        } catch (NumberFormatException nfe) {
            throw new IOException("Unable to parse int from string value: " + value);
        }
    }

    /**
     * Same as parseIntOrThrow but for long values, with the same conversion to IOException.
     */
    public static long parseLongOrThrow(String value) throws IOException {
        try {
            return Long.parseLong(value, 10);
        } catch (NumberFormatException nfe) {
            throw new IOException("Unable to parse long from string value: " + value);
        }
    }

    /**
     * Set only by initNativeHook after the hook has started, and read by handleXhookEvent as its
     * gate.
     */
    public static boolean initialized;
    public static final DialogManager syncLock = new DialogManager(7);
    /**
     * Written together by generateKeystore after a successful run, and read by extractKeystore to
     * choose the generated store over the bundled one.
     */
    public static File keystoreFile;
    public static String keyAlias;
    public static String keyPassword;
}
