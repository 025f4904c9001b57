package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.dalvavik.entry.ConsumerAbility;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Document-tree files through DeferredAction kind 10, ScriptAppUtils and UriTask. */
@RunWith(RobolectricTestRunner.class)
public class UtilDocumentTest {
    static final String AUTHORITY = "util.test.documents";
    Context context;
    Uri tree;

    @Before
    public void setUp() {
        Docs.docs.clear();
        Docs.docs.put("root", new String[]{DocumentsContract.Document.MIME_TYPE_DIR, "8", null});
        Docs.docs.put("root/a.apk", new String[]{"application/vnd.android.package-archive", "0", "root"});
        Docs.docs.put("root/b.txt", new String[]{"text/plain", "2", "root"});
        Robolectric.setupContentProvider(Docs.class, AUTHORITY);
        context = RuntimeEnvironment.getApplication();
        tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
    }

    @Test
    public void treeIsListedAndGetsNewFiles() {
        DeferredAction root = DeferredAction.fromTreeUri(context, tree);
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "root"), root.getUri());
        assertTrue(root.isDirectory());
        assertFalse(root.isFile());

        DeferredAction[] children = root.listFiles();
        assertEquals(2, children.length);
        assertEquals("root/a.apk", DocumentsContract.getDocumentId(children[0].getUri()));
        assertTrue(children[1].isFile());
        assertEquals("root/b.txt", ScriptAppUtils.queryString(context, children[1].getUri(), "_display_name"));

        DeferredAction created = root.createFile("new.apk");
        assertEquals("root/new.apk", DocumentsContract.getDocumentId(created.getUri()));
        assertTrue(created.isFile());
        assertEquals(3, root.listFiles().length);
    }

    @Test
    public void writableFollowsTheProviderFlags() {
        DeferredAction root = DeferredAction.fromTreeUri(context, tree);
        DeferredAction[] children = root.listFiles();
        assertTrue(ScriptAppUtils.canWrite(context, root.getUri()));
        assertFalse(ScriptAppUtils.canWrite(context, children[0].getUri()));
        assertTrue(ScriptAppUtils.canWrite(context, children[1].getUri()));
        Uri missing = DocumentsContract.buildDocumentUriUsingTree(tree, "root/gone");
        assertFalse(ScriptAppUtils.canWrite(context, missing));
        assertEquals(null, ScriptAppUtils.queryString(context, missing, "mime_type"));
    }

    @Test
    public void pickedTreeIsPersistedAndRemembered() {
        ConsumerAbility ability = Robolectric.buildActivity(ConsumerAbility.class).get();
        new UriTask(ability, tree, null, 9915, new Intent()).run();
        assertEquals(tree, ability.lastUri);
        assertEquals(tree.toString(), ability.getSharedPreferences("dalvavik.com_appInit", 0)
                .getString("dalvavik.com_remember_uri", null));
        UriPermission granted = ability.getContentResolver().getPersistedUriPermissions().get(0);
        assertEquals(tree, granted.getUri());
        assertTrue(granted.isReadPermission() && granted.isWritePermission());
    }

    /** Documents by id: {mime type, flags, parent id}. */
    public static class Docs extends ContentProvider {
        static final Map<String, String[]> docs = new LinkedHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> path = uri.getPathSegments();
            String id = DocumentsContract.getDocumentId(uri);
            for (Map.Entry<String, String[]> doc : docs.entrySet()) {
                boolean wanted = "children".equals(path.get(path.size() - 1))
                        ? id.equals(doc.getValue()[2]) : id.equals(doc.getKey());
                if (!wanted) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    row[i] = column.equals("mime_type") ? doc.getValue()[0]
                            : column.equals("flags") ? Long.valueOf(doc.getValue()[1]) : doc.getKey();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri parent = extras.getParcelable("uri");
            String id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString("_display_name");
            docs.put(id, new String[]{extras.getString("mime_type"), "2", DocumentsContract.getDocumentId(parent)});
            Bundle out = new Bundle();
            out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, id));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
