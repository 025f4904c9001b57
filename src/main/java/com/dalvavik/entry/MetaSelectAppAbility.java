package com.dalvavik.entry;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvavik.multiplatforms.android.bomb.IndexedClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the installed applications with a check box each. A checked application is pending with
 * the uri of its package file; the confirm text (IndexedClickListener action 4) returns the
 * pending ones to the caller. Built in code.
 */
public class MetaSelectAppAbility extends Activity implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList<Pair<ApplicationInfo, Uri>> pendingApps = new ArrayList<>();
    public TextView confirmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(info.loadLabel(getPackageManager()) + " (" + info.packageName + ")");
            checkBox.setTag(info);
            checkBox.setOnCheckedChangeListener(this);
            list.addView(checkBox);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        this.confirmView = new TextView(this);
        this.confirmView.setText("Confirm");
        this.confirmView.setGravity(Gravity.CENTER);
        this.confirmView.setPadding(0, 30, 0, 30);
        this.confirmView.setOnClickListener(new IndexedClickListener(4, this));
        root.addView(this.confirmView);
        setContentView(root);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ApplicationInfo info = (ApplicationInfo) button.getTag();
        if (checked) {
            this.pendingApps.add(new Pair<>(info, Uri.fromFile(new File(info.sourceDir))));
            return;
        }
        for (int i = 0; i < this.pendingApps.size(); ++i) {
            if (this.pendingApps.get(i).first == info) {
                this.pendingApps.remove(i);
                return;
            }
        }
    }
}
