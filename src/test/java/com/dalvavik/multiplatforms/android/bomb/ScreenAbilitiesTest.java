package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalvavik.entry.ConsumerAbility;
import com.dalvavik.entry.MetaSelectAppAbility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreenAbilitiesTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ScreenTestSupport.class, ScreenTestSupport.AUTHORITY);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void appPickerReturnsTheCheckedAppsOrNothing() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = "/data/app/game/base.apk";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        MetaSelectAppAbility empty = Robolectric.buildActivity(MetaSelectAppAbility.class).setup().get();
        empty.confirmView.performClick();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

        MetaSelectAppAbility picker = Robolectric.buildActivity(MetaSelectAppAbility.class).setup().get();
        CheckBox box = (CheckBox) find(picker.getWindow().getDecorView(), "com.example.game (com.example.game)");
        box.performClick();
        picker.confirmView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<ApplicationInfo> apps = result.getParcelableArrayListExtra("dalvavik.com_list_applicationInfo");
        ArrayList<Uri> uris = result.getParcelableArrayListExtra("dalvavik.com_list_uri");
        assertEquals("com.example.game", apps.get(0).packageName);
        assertEquals(Uri.parse("file:///data/app/game/base.apk"), uris.get(0));
        assertEquals(1, apps.size());
    }

    /** Clicks the ability's button, answers the picker it started and waits for the log or input text. */
    private static void pick(ConsumerAbility ability, String button, Intent data, TextView shows, String expected) throws Exception {
        find(ability.getWindow().getDecorView(), button).performClick();
        Intent request = shadowOf(ability).getNextStartedActivityForResult().intent;
        shadowOf(ability).receiveResult(request, Activity.RESULT_OK, data);
        ScreenTestSupport.await(() -> shows.getText().toString().contains(expected));
    }

    @Test
    public void consumerHandlesEachPickedResult() throws Exception {
        ConsumerAbility ability = Robolectric.buildActivity(ConsumerAbility.class).setup().get();
        Uri xml = ScreenTestSupport.uri("rules.xml");
        pick(ability, "Input XML", new Intent().setData(xml), ability.inputView, "Input -> rules.xml");
        assertEquals(xml, ability.inputUri);

        Intent many = new Intent();
        ClipData clip = ClipData.newRawUri("files", ScreenTestSupport.uri("a.apk"));
        clip.addItem(new ClipData.Item(ScreenTestSupport.uri("b.apk")));
        many.setClipData(clip);
        pick(ability, "Add files", many, ability.logView, "Added -> b.apk");
        assertTrue(ability.logView.getText().toString().contains("Added -> a.apk"));
        pick(ability, "Single file", new Intent().setData(ScreenTestSupport.uri("c.apk")), ability.logView, "Selected -> c.apk");
        pick(ability, "Backup file", new Intent().setData(ScreenTestSupport.uri("old.bak")), ability.logView, "Added backup file -> old.bak");
        assertEquals(ScreenTestSupport.uri("old.bak"), ability.selectedUri);

        // The app picker's answer (request 9913) pairs each app with its package uri.
        ArrayList<ApplicationInfo> apps = new ArrayList<>();
        apps.add(new ApplicationInfo());
        apps.get(0).packageName = "com.example.game";
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.parse("file:///data/app/game/base.apk"));
        Intent chosen = new Intent().putExtra("dalvavik.com_list_applicationInfo", apps).putExtra("dalvavik.com_list_uri", uris);
        pick(ability, "Add apps", chosen, ability.logView, "Added -> com.example.game");

        Uri folder = ScreenTestSupport.uri("tree");
        find(ability.getWindow().getDecorView(), "Folder").performClick();
        shadowOf(ability).receiveResult(shadowOf(ability).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(folder));
        ScreenTestSupport.await(() -> folder.equals(ability.lastUri));
        ConsumerAbility restarted = Robolectric.buildActivity(ConsumerAbility.class).setup().get();
        assertEquals(folder, restarted.lastUri);
    }

    @Test
    public void consumerTellsOfAnUnknownRequest() throws Exception {
        ConsumerAbility ability = Robolectric.buildActivity(ConsumerAbility.class).setup().get();
        ability.startActivityForResult(new Intent(Intent.ACTION_PICK), 42);
        shadowOf(ability).receiveResult(shadowOf(ability).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        ScreenTestSupport.await(() -> "Unsupported request".equals(ShadowToast.getTextOfLatestToast()));
    }
}
