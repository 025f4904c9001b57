package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Files, the attribute chain, UTF-8 names and the orderings. */
@RunWith(RobolectricTestRunner.class)
public class UtilFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void failedDeletionsAreGatheredWithTheirIndex() throws Exception {
        Path file = tmp.newFile("a.txt").toPath();
        Path full = tmp.newFolder("full").toPath();
        Files.write(full.resolve("inner.txt"), new byte[]{1});
        Path missing = full.resolveSibling("missing.txt");
        AtomicReference errors = new AtomicReference();
        ErrorCollectingConsumer consumer = new ErrorCollectingConsumer(new ActionHandler(), errors, new ErrorMapper(), new AtomicInteger());
        for (Path path : Arrays.asList(file, full, missing)) {
            consumer.accept(path);
        }

        assertFalse(Files.exists(file));
        assertTrue(Files.exists(full));
        MultiIOException all = new MultiIOException(null, (List<IOException>) errors.get());
        assertEquals(1, all.exceptions.size());
        IOException only = all.exceptions.get(0);
        assertTrue(only.getMessage().startsWith("1: "));
        assertTrue(only.getCause() instanceof DirectoryNotEmptyException);
        assertTrue(all.getMessage().startsWith("1 exception(s)"));
        assertEquals(3, consumer.index.get());
    }

    @Test
    public void visitorMatchesAndTalliesTheWalk() throws Exception {
        File root = tmp.newFolder("root");
        Files.write(new File(root, "one.bin").toPath(), new byte[5]);
        Files.write(new File(root, "two.bin").toPath(), new byte[7]);
        new File(root, "sub").mkdir();
        Files.write(new File(root, "sub/three.bin").toPath(), new byte[3]);
        TallyVisitor visitor = new TallyVisitor();

        Files.walkFileTree(root.toPath(), visitor);
        assertEquals("3 files, 2 directories, 15 bytes", visitor.stats.toString());
        assertTrue(visitor.matches(new File(root, "one.bin").toPath()));
        assertFalse(visitor.matches(new File(root, "stop.txt").toPath()));
        assertFalse(visitor.accept(root, "one.bin"));
    }

    @Test
    public void attributeRulesReplaceMatchesAndAddTheRestOnRelease() {
        Recorder end = new Recorder();
        ArrayList rules = new ArrayList();
        rules.add(new ResourceRef("debuggable", Boolean.TRUE));
        rules.add(null); // skipped on dispatch and on release
        rules.add(new ResourceRef("label", "Game"));
        AttributeDefaultsHandler handler = new AttributeDefaultsHandler(end, rules, false);
        String ns = "http://schemas.android.com/apk/res/android";

        handler.dispatchEvent(ns, "debuggable", android.R.attr.debuggable, TypedValue.TYPE_STRING, "false");
        handler.dispatchEvent(ns, "icon", android.R.attr.icon, TypedValue.TYPE_REFERENCE, 5);
        handler.release();
        assertEquals(Arrays.asList(
                "debuggable " + android.R.attr.debuggable + " " + TypedValue.TYPE_INT_BOOLEAN + " true",
                "icon " + android.R.attr.icon + " " + TypedValue.TYPE_REFERENCE + " 5",
                "label " + android.R.attr.label + " " + TypedValue.TYPE_STRING + " Game",
                "release"), end.events);
    }

    @Test
    public void utf8NamesMatchAliasesIgnoringCase() {
        assertTrue(Utf8Support.isUtf8Name("utf-8"));
        assertTrue(Utf8Support.isUtf8Name("UTF8"));
        assertFalse(Utf8Support.isUtf8Name("ISO-8859-1"));
    }

    @Test
    public void plansAndEntriesSortByTheirKeys() {
        PlanRecord late = plan("late", 9);
        PlanRecord early = plan("early", 1);
        PlanRecord timed = plan("late", 4);
        timed.source = new TimingStats();
        timed.source.elapsed = 9;
        assertEquals(late, timed);
        assertEquals(late.hashCode(), timed.hashCode());
        List<PlanRecord> plans = new ArrayList<>(Arrays.asList(late, early));
        Collections.sort(plans, new SortComparator(1));
        assertSame(early, plans.get(0));

        EntryRecord stepB = new EntryRecord(1, "k", new StepId("b"));
        EntryRecord stepA = new EntryRecord(1, "k", new StepId("a"));
        EntryRecord noStep = new EntryRecord(1, "k", null);
        EntryRecord keyJ = new EntryRecord(1, "j", new StepId("z"));
        EntryRecord first = new EntryRecord(0, "z", null);
        List<EntryRecord> entries = new ArrayList<>(Arrays.asList(stepB, stepA, noStep, keyJ, first));
        Collections.sort(entries, new SortComparator(2));
        assertEquals(Arrays.asList(first, keyJ, noStep, stepA, stepB), entries);
    }

    private static PlanRecord plan(String name, long id) {
        PlanRecord plan = new PlanRecord();
        plan.name = name;
        plan.planId = id;
        return plan;
    }

    /** Stops at "stop.txt"; counts directories and the bytes of the files it visits. */
    static final class TallyVisitor extends BaseFileVisitor implements PathVisitor {
        final FileStats stats = new FileStats();

        @Override
        public FileVisitResult visit(Path path) {
            if (path.getFileName().toString().equals("stop.txt")) {
                return FileVisitResult.TERMINATE;
            }
            File file = path.toFile();
            if (file.isDirectory()) {
                stats.directories.count++;
            } else {
                stats.files.count++;
                stats.bytes.count += file.length();
            }
            return FileVisitResult.CONTINUE;
        }

        @Override
        public boolean accept(File file) {
            return matches(file.toPath());
        }
    }

    static final class Recorder extends ChainHandler {
        final List<String> events = new ArrayList<>();

        @Override
        public void dispatchEvent(String uri, String name, int id, int type, Object data) {
            events.add(name + " " + id + " " + type + " " + data);
        }

        @Override
        public void release() {
            events.add("release");
        }
    }
}
