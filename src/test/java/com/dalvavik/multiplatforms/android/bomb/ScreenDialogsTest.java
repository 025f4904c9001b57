package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.joke.speedfloatingball.bean.CloudBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ScreenDialogsTest {
    private Activity host;
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private final byte[] apk = new byte[20000];

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Arrays.fill(apk, (byte) 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().endsWith("app.apk");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(apk);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String link(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    @Test
    public void webPageDialogShowsProgressUntil99AndCloses() {
        WebViewDialog dialog = new WebViewDialog(host, link("help.html"));
        dialog.show();
        assertEquals(link("help.html"), shadowOf(dialog.webView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(dialog.webView).getWebChromeClient();
        chrome.onProgressChanged(dialog.webView, 40);
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        assertEquals(40, dialog.progressBar.getProgress());
        chrome.onProgressChanged(dialog.webView, 99);
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        dialog.closeView.performClick();
        assertFalse(dialog.isShowing());
    }

    private InstallDialogView installDialog(Context context, String link) {
        CloudBean bean = new CloudBean();
        bean.setDialogConfirmClickLink(link);
        InstallDialogView dialog = new InstallDialogView(context, bean);
        dialog.show();
        return dialog;
    }

    @Test
    public void downloadDialogFetchesOnceAndHandsTheApkToTheInstaller() throws Exception {
        InstallDialogView dialog = installDialog(host, link("app.apk"));
        dialog.downloadView.performClick();
        assertTrue(dialog.downloading);
        assertEquals(View.VISIBLE, dialog.progressView.getVisibility());
        dialog.downloadView.performClick(); // ignored while downloading
        ScreenTestSupport.await(() -> !dialog.downloading);
        assertEquals(1, hits.get());
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        assertEquals(new File(host.getExternalCacheDir(), "app.apk"), file);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedDownloadHidesTheBarAndAllowsAnotherTry() throws Exception {
        InstallDialogView dialog = installDialog(host, link("missing.apk"));
        dialog.downloadView.performClick();
        ScreenTestSupport.await(() -> !dialog.downloading);
        assertEquals(View.GONE, dialog.progressView.getVisibility());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        dialog.downloadView.performClick();
        ScreenTestSupport.await(() -> hits.get() == 2 && !dialog.downloading);
        assertTrue(dialog.isShowing());

        // A download that cannot start (no external cache) hides the bar and allows another tap.
        InstallDialogView noCache = installDialog(new ContextWrapper(host) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        }, link("app.apk"));
        noCache.downloadView.performClick();
        assertFalse(noCache.downloading);
        assertEquals(View.GONE, noCache.progressView.getVisibility());

        // Cancel hands -1 to whatever callback the shower set (here the pointer popup's, which closes it).
        ClickerStateHolder.state.plan = null; // no plan left open by an earlier test
        TipPopup popup = new TipPopup(host, null);
        popup.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        dialog.callback = new InstallCallback(4, popup);
        dialog.cancelView.performClick();
        assertFalse(popup.isShowing());
    }
}
