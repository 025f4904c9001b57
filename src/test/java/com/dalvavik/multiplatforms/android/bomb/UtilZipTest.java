package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Zip names, single and split archives, and the stream helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilZipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] zipOf(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    private static void write(File file, byte[] bytes, int from, int to) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes, from, to - from);
        out.close();
    }

    private static String firstEntryText(byte[] archive) throws IOException {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive));
        zip.getNextEntry();
        return new String(ScriptAppUtils.readAllBytes(zip, false), StandardCharsets.UTF_8);
    }

    @Test
    public void zipBaseNameDropsFolderAndLowercaseZipAndRefusesEmptyNames() throws Exception {
        String sep = File.separator;
        assertEquals("game", ScriptAppUtils.zipBaseName(sep + "sd" + sep + "game.zip"));
        assertEquals("game.ZIP", ScriptAppUtils.zipBaseName("game.ZIP"));
        for (String empty : new String[]{null, ""}) {
            try {
                ScriptAppUtils.zipBaseName(empty);
                fail("no error for " + empty);
            } catch (StreamException expected) {
            }
        }
    }

    @Test
    public void singleArchiveIsReadFromItsHeaderOffset() throws Exception {
        byte[] zip = zipOf("a.txt", "hello");
        byte[] file = new byte[7 + zip.length];
        System.arraycopy("JUNK123".getBytes(StandardCharsets.US_ASCII), 0, file, 0, 7);
        System.arraycopy(zip, 0, file, 7, zip.length);
        ZipModel model = new ZipModel();
        model.zipFile = tmp.newFile("game.zip");
        write(model.zipFile, file, 0, file.length);
        model.endOfCentralDirectoryRecord.headerOffset = 7;

        ReadableInputStream in = ScriptAppUtils.openArchive(model);
        byte[] read = ScriptAppUtils.readAllBytes(in, false);
        in.close();
        assertTrue(in instanceof RandomAccessInputStream);
        assertTrue(ScriptAppUtils.regionMatches("PK", read, 0, 2));
        assertArrayEquals(zip, read);
        assertEquals("hello", firstEntryText(read));
    }

    @Test
    public void splitArchiveIsReadAsOneStreamOverItsPartsInOrder() throws Exception {
        byte[] zip = zipOf("b.txt", "split archive text");
        File dir = tmp.newFolder("parts");
        int third = zip.length / 3;
        // written out of order, beside files that are not parts of this set
        write(new File(dir, "game.zip.003"), zip, 2 * third, zip.length);
        write(new File(dir, "game.zip.001"), zip, 0, third);
        write(new File(dir, "game.zip.002"), zip, third, 2 * third);
        write(new File(dir, "game.zip.txt"), zip, 0, 4);
        write(new File(dir, "other.zip.004"), zip, 0, 4);
        ZipModel model = new ZipModel();
        model.zipFile = new File(dir, "game.zip.001");

        ReadableInputStream in = ScriptAppUtils.openArchive(model);
        byte[] read = ScriptAppUtils.readAllBytes(in, false);
        in.close();
        assertTrue(in instanceof ProxyInputStream);
        assertArrayEquals(zip, read);
        assertEquals("split archive text", firstEntryText(read));
    }

    @Test
    public void unreadableStreamKeepsItsBytesOnlyWithAutoEof() throws Exception {
        assertEquals(20000, ScriptAppUtils.readAllBytes(new FailingStream(20000), true).length);
        try {
            ScriptAppUtils.readAllBytes(new FailingStream(20000), false);
            fail("read error not passed on");
        } catch (IOException expected) {
        }
    }

    @Test
    public void malformedNumbersAndNegativeRegionsAreRefused() throws Exception {
        assertEquals(42, ScriptAppUtils.parseIntOrThrow("42"));
        try {
            ScriptAppUtils.parseLongOrThrow("4x");
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().endsWith("4x"));
        }
        try {
            new SparseRegion(0, -1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void entryStreamsPeekLimitAndCountWhatPassesThrough() throws Exception {
        byte[] zip = zipOf("c.txt", "entry");
        PushbackInputStream stream = new PushbackInputStream(new ByteArrayInputStream(zip), 4);
        EncryptedEntryStream entry = new EncryptedEntryStream();
        entry.in = stream;
        DelegatingInputStream delegating = new DelegatingInputStream(entry) {
        };
        delegating.pushBack(stream, 4);
        assertTrue(ScriptAppUtils.regionMatches("PK\u0003\u0004", entry.header, 0, 4));
        assertArrayEquals(zip, ScriptAppUtils.readAllBytes(delegating, false));

        LimitedInputStream limited = new LimitedInputStream();
        limited.source = new PushbackInputStream(new ByteArrayInputStream(zip));
        limited.buffer = new byte[8];
        limited.limit = 3;
        assertEquals(zip[0] & 0xFF, limited.read()); // one byte a call, whatever the scratch size
        assertEquals(zip[1] & 0xFF, limited.read());
        assertArrayEquals(Arrays.copyOfRange(zip, 2, 3), ScriptAppUtils.readAllBytes(limited, false));
        assertEquals(-1, new EmptyInputStream().read());

        SeekableOutputStream out = new SeekableOutputStream();
        out.target = new RandomAccessTarget();
        out.target.file = new RandomAccessFile(tmp.newFile("out.bin"), "rw");
        out.target.limit = 4;
        ZipEntryOutputStream entryOut = new ZipEntryOutputStream();
        entryOut.out = out;
        ScriptAppUtils.copyStream(new ByteArrayInputStream(zip, 0, 10), entryOut);
        assertEquals(10, entryOut.bytesWritten);
        assertEquals(10, out.size());
        assertEquals(2, out.count());
        out.close();
    }

    /** Gives count bytes, then fails on every read. */
    static final class FailingStream extends InputStream {
        private int left;

        FailingStream(int count) {
            left = count;
        }

        @Override
        public int read() throws IOException {
            if (left == 0) {
                throw new IOException("unreadable");
            }
            --left;
            return 7;
        }
    }
}
