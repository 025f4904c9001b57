package com.dalvavik.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvavik.multiplatforms.android.bomb.AppendTextTask;
import com.dalvavik.multiplatforms.android.bomb.ScriptAppUtils;
import com.dalvavik.multiplatforms.android.bomb.UriTask;

/**
 * Picks files, apps and a folder, each with its own request code, and handles every result off
 * the main thread through UriTask kind 0. The log and the input name are shown as text. Built in
 * code.
 */
public class ConsumerAbility extends Activity implements View.OnClickListener {
    /** Read by UriTask before it handles a result. */
    public static boolean sBusy;
    /** The remembered folder (request 9915), kept in preferences across starts. */
    public Uri lastUri;
    /** The picked input file (request 9909). */
    public Uri inputUri;
    /** The picked backup file (request 9912). */
    public Uri selectedUri;
    public TextView inputView;
    public TextView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String remembered = getSharedPreferences("dalvavik.com_appInit", Context.MODE_PRIVATE).getString("dalvavik.com_remember_uri", null);
        if (remembered != null) {
            this.lastUri = Uri.parse(remembered);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String[] labels = {"Input XML", "Add files", "Backup file", "Add apps", "Single file", "Folder"};
        int[] requestCodes = {9909, 9910, 9912, 9913, 9914, 9915};
        for (int i = 0; i < labels.length; ++i) {
            TextView button = new TextView(this);
            button.setText(labels[i]);
            button.setPadding(20, 20, 20, 20);
            button.setTag(requestCodes[i]);
            button.setOnClickListener(this);
            root.addView(button);
        }
        this.inputView = new TextView(this);
        root.addView(this.inputView);
        this.logView = new TextView(this);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(this.logView);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(root);
    }

    @Override
    public void onClick(View view) {
        int requestCode = (Integer) view.getTag();
        Intent intent;
        switch (requestCode) {
            case 9913:
                intent = new Intent(this, MetaSelectAppAbility.class);
                break;
            case 9915:
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                break;
            default:
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, requestCode == 9910);
                break;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        new Thread(new UriTask(this, data.getData(), data.getClipData(), requestCode, data)).start();
    }

    /** Adds one line to the log; callable from any thread. */
    public void append(String text) {
        runOnUiThread(new AppendTextTask(this, text, 0));
    }

    /**
     * Logs one picked package (info set, from MetaSelectAppAbility) or file; single marks a lone
     * file picked on its own (request 9914).
     */
    public void processUri(Uri uri, ApplicationInfo info, boolean single) {
        String name = info != null ? info.packageName : ScriptAppUtils.queryString(this, uri, OpenableColumns.DISPLAY_NAME);
        append((single ? "Selected -> " : "Added -> ") + name);
    }
}
