/*
 * Acts as a holder of two untyped fields whose meaning depends on which method is called. Kind 10
 * instances wrap a Storage Access Framework document Uri in payload and its Context in holder, and
 * they back createFile, listFiles, isDirectory and isFile. run and replaceRecord read kind (6, 7,
 * 8 or other) to choose between a FloatingDialog and a ProjectDialog, both inside the
 * DialogManager payload. The auto-clicker methods read and change the shared AutoClicker in
 * ClickerStateHolder.state, keep the opened AutoClickFloatingWindow in payload and refresh a
 * ScriptHolder kept in holder; collapseMenu instead expects a FloatMenuView in payload. The field
 * types must match the method being called, since each method casts them, and a mismatch throws
 * ClassCastException.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toast;

import com.joke.basetoollib.GsonUtils;
import com.joke.connectdevice.bean.AutoClickBean;
import com.joke.connectdevice.bean.AutoClickContentBean;
import com.joke.connectdevice.bean.AutoClickPlanBean;
import com.joke.connectdevice.bean.AutoClickPointerBean;
import com.joke.script.bean.ScriptRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DeferredAction {
    /**
     * Only run and replaceRecord read kind. Every other method ignores it and relies on the field
     * contents instead.
     */
    public final int kind;
    /**
     * Holds a Uri, a DialogManager, a FloatMenuView or an AutoClickFloatingWindow, depending on
     * use. showPlanWindow overwrites it with the window it opens.
     */
    public Object payload;
    /**
     * Holds a Context, a ScriptHolder, a ScriptActionEditDialog or a MatchDialog, depending on
     * use.
     */
    public Object holder;

    /**
     * Leaves payload and holder null. The plan methods null-check both, so such an instance starts
     * with no window and no ScriptHolder to refresh.
     */
    public DeferredAction(int kind) {
        this.kind = kind;
    }

    public DeferredAction(Object payload, Object holder, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.holder = holder;
    }

    // Wraps a document Uri together with the context used to resolve it.
    public DeferredAction(Context context, Uri uri) {
        // Every instance returned by fromTreeUri, createFile and listFiles is built here and so
        // carries kind 10.
        this.kind = 10;
        this.holder = context;
        this.payload = uri;
    }

    /**
     * Deletes a plan in memory and in SharedPreferences, then reloads the list through action. If
     * the plan is the current one, its floating window (action.payload) is released and the
     * pointers are cleared first. The plan's own key is removed, and the combined list is
     * rewritten without that id in the same editor, so both changes land in one commit. For
     * example, plan 42 drops key "connect_42" and every entry with id 42 in "connect_all".
     */
    public static void deletePlan(DeferredAction action, Context context, long planId) {
        AutoClicker clicker = ClickerStateHolder.state;
        AutoClickPlanBean currentPlan = clicker.plan;
        // Only deleting the plan currently being edited tears down the window. Deleting any other
        // plan leaves the window open.
        if (currentPlan != null && currentPlan.getId() == planId) {
            AutoClickFloatingWindow floatingWindow = (AutoClickFloatingWindow) action.payload;
            if (floatingWindow != null) {
                floatingWindow.release();
            }
            clicker.clearPointers();
        }
        // The map is keyed by Long, so the id is boxed to match. An id that is not in the map
        // leaves the map unchanged.
        Long id = planId;
        HashMap plans = clicker.plans;
        if (plans != null) {
            plans.remove(id);
        }
        SharedPreferences preferences;
        if (context == null) {
            preferences = null;
        } else {
            // With a null context nothing is persisted and the failure toast is skipped too.
            preferences = context.getSharedPreferences("HAWAIConnect", Context.MODE_PRIVATE);
        }
        boolean committed;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("connect_" + planId);
            List<AutoClickBean> beans = ZipUtils.loadAutoClickBeans(context);
            Iterator<AutoClickBean> iterator = beans.iterator();
            while (iterator.hasNext()) {
                // Every stored bean with the id is removed, not just the first one.
                if (iterator.next().getId() == planId) {
                    iterator.remove();
                }
            }
            editor.putString("connect_all", GsonUtils.toJson(beans));
            try {
                // commit writes synchronously and returns whether the write succeeded. An
                // exception is treated the same as a failed write.
                committed = editor.commit();
            } catch (Exception e) {
                committed = false;
            }
        } else {
            committed = false;
        }
        if (committed) {
            // On success, loadPlans rebuilds the in-memory map from the list that was just stored.
            action.loadPlans();
        } else if (context != null) {
            Toast.makeText(context.getApplicationContext(), "Operation not permitted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts from the tree's document id, but prefers the Uri's own document id when the Uri
     * already points at a document inside the tree. A plain tree Uri therefore resolves to the
     * tree's root document. It throws instead of returning null when no id or document Uri can be
     * derived.
     */
    public static DeferredAction fromTreeUri(Context context, Uri uri) {
        String documentId = DocumentsContract.getTreeDocumentId(uri);
        if (DocumentsContract.isDocumentUri(context, uri)) {
            documentId = DocumentsContract.getDocumentId(uri);
        }
        if (documentId == null) {
            throw new IllegalArgumentException("Could not get document ID from Uri: " + uri);
        }
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
        if (documentUri == null) {
            throw new NullPointerException("Failed to build documentUri from a tree: " + uri);
        }
        return new DeferredAction(context, documentUri);
    }

    /**
     * This does nothing while no FloatMenuView instance exists.
     */
    public static void setMenuHidden(boolean hidden) {
        if (FloatMenuView.instance != null) {
            // GONE also removes the menu from layout, unlike INVISIBLE.
            FloatMenuView.instance.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Kinds 6 and 8 first dismiss the ScriptActionEditDialog in holder. Kinds 7 and any other kind
     * only show the underlying dialog again. Kinds 6 and 7 expect a FloatingDialog inside the
     * DialogManager; 8 and the rest expect a ProjectDialog.
     */
    public void run() {
        switch (this.kind) {
            case 6:
                ((ScriptActionEditDialog) this.holder).dismiss();
                ((FloatingDialog) ((DialogManager) this.payload).dialog).show();
                return;
            case 7:
                ((FloatingDialog) ((DialogManager) this.payload).dialog).show();
                return;
            case 8:
                ((ScriptActionEditDialog) this.holder).dismiss();
                ((ProjectDialog) ((DialogManager) this.payload).dialog).show();
                return;
            default:
                ((ProjectDialog) ((DialogManager) this.payload).dialog).show();
                return;
        }
    }

    /**
     * Treats payload as the parent directory's document Uri and asks its provider to create an
     * APK-typed document there. Any exception is swallowed, and both that case and a null result
     * from the provider return null. Otherwise the new Uri is wrapped with the same context.
     */
    public DeferredAction createFile(String displayName) {
        Uri treeUri = (Uri) this.payload;
        Context context = (Context) this.holder;
        Uri uri = null;
        try {
            uri = DocumentsContract.createDocument(context.getContentResolver(), treeUri,
                    "application/vnd.android.package-archive", displayName);
        } catch (Exception e) {
        }
        return uri != null ? new DeferredAction(context, uri) : null;
    }

    /**
     * Starts editing a new, empty plan. It clears the current pointers, refuses to go on once 20
     * plans exist, unchecks every stored plan, refreshes the list and collapses the floating menu.
     * It then opens the plan window with no plan. The pointers are cleared even when the limit
     * check then returns.
     */
    public void createPlan(Context context) {
        AutoClicker clicker = ClickerStateHolder.state;
        clicker.clearPointers();
        HashMap<Long, AutoClickPlanBean> plans = clicker.plans;
        // With 19 plans a new one can still be created; with 20 the toast is shown and nothing
        // else happens.
        if (plans.size() >= 20) {
            Toast.makeText(context, "20 Records Maximum for Auto Clicker Records", Toast.LENGTH_SHORT).show();
            return;
        }
        for (Long id : plans.keySet()) {
            AutoClickPlanBean bean = plans.get(id);
            // All plans are unchecked here because showPlanWindow then marks only the new plan as
            // checked.
            if (bean != null) {
                bean.setChecked(false);
            }
        }
        ScriptHolder scriptHolder = (ScriptHolder) this.holder;
        if (scriptHolder != null) {
            scriptHolder.refresh();
        }
        Log.w("dev_connect", "integer" + context);
        // This is the shared menu holder from the clicker state, not this instance, so its payload
        // must be the FloatMenuView.
        DeferredAction menuAction = ClickerStateHolder.state.menuAction;
        if (menuAction != null) {
            menuAction.collapseMenu();
        }
        // A null plan makes showPlanWindow create a fresh AutoClickPlanBean.
        showPlanWindow(context, null);
    }

    public Uri getUri() {
        return (Uri) this.payload;
    }

    public boolean isDirectory() {
        // Reads the document's "mime_type" column and compares it with the document-provider
        // directory MIME type.
        return "vnd.android.document/directory".equals(
                ScriptAppUtils.queryString((Context) this.holder, (Uri) this.payload, "mime_type"));
    }

    public boolean isFile() {
        String mimeType = ScriptAppUtils.queryString((Context) this.holder, (Uri) this.payload, "mime_type");
        // A null or empty MIME type, for example a document the query could not find, makes this
        // false. Such a document then counts as neither a file nor a directory.
        return !"vnd.android.document/directory".equals(mimeType) && !TextUtils.isEmpty(mimeType);
    }

    /**
     * Lists the children of the directory document in payload by querying the provider's children
     * Uri for the "document_id" column. Each id is then rebuilt into a document Uri under the same
     * tree.
     */
    public DeferredAction[] listFiles() {
        Context context = (Context) this.holder;
        ContentResolver contentResolver = context.getContentResolver();
        Uri treeUri = (Uri) this.payload;
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri,
                DocumentsContract.getDocumentId(treeUri));
        ArrayList<Uri> uriList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
            // A null cursor makes this line throw. The catch below logs it, and the result is an
            // empty array.
            while (cursor.moveToNext()) {
                uriList.add(DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)));
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    // Runtime exceptions from close are rethrown; other exceptions from close are
                    // ignored.
                    throw e;
                } catch (Exception e) {
                }
            }
        }
        Uri[] uris = uriList.toArray(new Uri[0]);
        DeferredAction[] files = new DeferredAction[uris.length];
        // A directory with no children, or a failed query, gives an empty array, never null.
        for (int index = 0; index < uris.length; index++) {
            files[index] = new DeferredAction(context, uris[index]);
        }
        return files;
    }

    /**
     * Collapses the FloatMenuView in payload, using holder as the Context. In one-row mode the
     * flag is cleared and the view updated directly, and only if the menu was expanded.
     */
    public void collapseMenu() {
        FloatMenuView menuView = (FloatMenuView) this.payload;
        if (menuView.oneRow) {
            if (menuView.expanded) {
                menuView.expanded = false;
                menuView.setMenuExpanded((Context) this.holder, false);
            }
        } else {
            View toggleView = menuView.logoView;
            if (toggleView != null && menuView.expanded) {
                // The collapse goes through whatever click listener logoView has, so it follows
                // the same path as a user tap on it.
                toggleView.performClick();
            }
        }
    }

    /**
     * Rebuilds the shared plan map from the beans stored for the current activity, then refreshes
     * the ScriptHolder in holder. With no current activity, only the refresh runs. When an
     * activity exists but nothing is stored, createPlan opens the editor on a new empty plan.
     */
    public void loadPlans() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        boolean createNew;
        if (activity != null) {
            List<AutoClickBean> beans = ZipUtils.loadAutoClickBeans(activity);
            createNew = true;
            if (beans != null && beans.size() != 0) {
                HashMap<Long, AutoClickPlanBean> plans = ClickerStateHolder.state.plans;
                if (plans != null) {
                    // The map is cleared before the rebuild, so ids that are no longer stored
                    // disappear.
                    plans.clear();
                }
                if (beans.size() > 0 && plans != null) {
                    for (AutoClickBean bean : beans) {
                        if (bean != null) {
                            // Each bean's planContent JSON is parsed for the name, loop settings
                            // and pointers. The raw JSON is also kept on the plan as its remark.
                            AutoClickContentBean content = GsonUtils.fromJson(bean.getPlanContent(),
                                    AutoClickContentBean.class);
                            AutoClickPlanBean plan = new AutoClickPlanBean();
                            plan.setJsonRemark(bean.getPlanContent());
                            plan.setId(bean.getId());
                            plan.setPlanName(content.getPlanName());
                            plan.setLoopNum(content.getLoopNum());
                            plan.setLoopInterval(content.getLoopInterval());
                            AutoClickPlanBean currentPlan = ClickerStateHolder.state.plan;
                            // Matching by id keeps the plan being edited shown as checked after
                            // the reload.
                            if (currentPlan != null && plan.getId() == currentPlan.getId()) {
                                plan.setChecked(true);
                            }
                            List<AutoClickPointerBean> pointerList = content.getPointerList();
                            if (pointerList != null) {
                                for (AutoClickPointerBean pointer : pointerList) {
                                    AutoClicker.addPointer(plan, pointer);
                                }
                            }
                            // Two beans with the same id leave only the later one in the map.
                            plans.put(bean.getId(), plan);
                        }
                    }
                }
                createNew = false;
            }
        } else {
            createNew = false;
        }
        ScriptHolder scriptHolder = (ScriptHolder) this.holder;
        // This refresh runs on every path, including when there is no activity.
        if (scriptHolder != null) {
            scriptHolder.refresh();
        }
        if (createNew) {
            createPlan(activity);
        }
    }

    /**
     * Replaces the record at index in the open dialog's list by removing it and inserting the new
     * one at the same position. Size and order stay the same: index 2 of a five-item list changes
     * only item 2. An index outside the list throws from remove. Kinds 6 and 7 edit a
     * FloatingDialog list without saving, while kind 8 and the others also save the project. The
     * holder is dismissed as a ScriptActionEditDialog for kinds 6 and 8, and as a MatchDialog for
     * the rest.
     */
    public void replaceRecord(int index, ScriptRecordBean record) {
        switch (this.kind) {
            case 6: {
                ((ScriptActionEditDialog) this.holder).dismiss();
                DialogManager manager = (DialogManager) this.payload;
                List records = ((ScriptItemAdapter) ((FloatingDialog) manager.dialog).adapter).items;
                records.remove(index);
                records.add(index, record);
                FloatingDialog dialog = (FloatingDialog) manager.dialog;
                ScriptItemAdapter adapter = (ScriptItemAdapter) dialog.adapter;
                // The list was changed in place, so this assigns the same object back.
                // notifyDataSetChanged is what makes the view show the change.
                adapter.items = records;
                adapter.notifyDataSetChanged();
                dialog.show();
                return;
            }
            case 7: {
                DialogManager manager = (DialogManager) this.payload;
                List records = ((ScriptItemAdapter) ((FloatingDialog) manager.dialog).adapter).items;
                records.remove(index);
                records.add(index, record);
                FloatingDialog dialog = (FloatingDialog) manager.dialog;
                ScriptItemAdapter adapter = (ScriptItemAdapter) dialog.adapter;
                adapter.items = records;
                adapter.notifyDataSetChanged();
                ((MatchDialog) this.holder).dismiss();
                dialog.show();
                return;
            }
            case 8: {
                DialogManager manager = (DialogManager) this.payload;
                List records = ((ProjectDialog) manager.dialog).adapter.items;
                records.remove(index);
                records.add(index, record);
                ProjectDialog dialog = (ProjectDialog) manager.dialog;
                // For ProjectDialog kinds the edited list is written back into the project. The
                // runner dialog is then shown with it before the list view refreshes.
                dialog.project.recordList = records;
                ScriptAppUtils.saveScriptProject(dialog.getContext(), dialog.project);
                ScriptItemAdapter adapter = dialog.adapter;
                adapter.items = records;
                adapter.notifyDataSetChanged();
                ((ScriptActionEditDialog) this.holder).dismiss();
                dialog.show();
                return;
            }
            default: {
                DialogManager manager = (DialogManager) this.payload;
                List records = ((ProjectDialog) manager.dialog).adapter.items;
                records.remove(index);
                records.add(index, record);
                ProjectDialog dialog = (ProjectDialog) manager.dialog;
                dialog.project.recordList = records;
                ScriptAppUtils.saveScriptProject(dialog.getContext(), dialog.project);
                ScriptItemAdapter adapter = dialog.adapter;
                adapter.items = records;
                adapter.notifyDataSetChanged();
                ((MatchDialog) this.holder).dismiss();
                dialog.show();
                return;
            }
        }
    }

    /**
     * Opens the auto-clicker editing overlay for plan, or for a new plan when plan is null, over
     * the current activity. It returns silently when no activity is tracked. It builds an
     * AutoClickFloatingWindow around the shared FloatingView, makes the plan current and records
     * the screen size, and wires each control of the view to its listener. It then adds the view
     * to the WindowManager and shows the plan's pointers. The window is stored in payload for
     * later use by deletePlan and by callers that read a holder's payload.
     */
    public void showPlanWindow(Context context, AutoClickPlanBean plan) {
        if (ActivityTracker.getInstance().getCurrentActivity() == null) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        AutoClickFloatingWindow floatingWindow = new AutoClickFloatingWindow();
        floatingWindow.activity = activity;
        // Uses double-checked locking so that only one FloatingView is ever created. It is built
        // with the activity that is current on first use and is reused by every later window.
        if (FloatingView.instance == null) {
            synchronized (FloatingView.class) {
                if (FloatingView.instance == null) {
                    FloatingView.instance = new FloatingView(activity);
                }
            }
        }
        floatingWindow.floatView = FloatingView.instance;
        floatingWindow.planBean = plan;
        // "window" is the Context.WINDOW_SERVICE name.
        floatingWindow.windowManager = (WindowManager) activity.getSystemService("window");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        floatingWindow.layoutParams = params;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the overlay reach the app beneath.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.packageName = activity.getPackageName();
        // FLAG_NOT_FOCUSABLE keeps key input and the soft keyboard with the activity under the
        // overlay.
        floatingWindow.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Keep the overlay fullscreen when the host activity is fullscreen
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            floatingWindow.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        WindowManager.LayoutParams layoutParams = floatingWindow.layoutParams;
        // x and y are measured from the top-left corner. y starts 16dp down.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.y = ZipUtils.dpToPxInt(16, floatingWindow.activity);
        Display defaultDisplay = floatingWindow.windowManager.getDefaultDisplay();
        Point point = new Point();
        // The display size in pixels becomes the clicker's screenWidth and screenHeight below.
        defaultDisplay.getSize(point);
        Log.w("autoclick", "width = " + point.x + " , height = " + point.y + " ,"
                + ZipUtils.getScreenWidth(floatingWindow.activity) + " , "
                + ZipUtils.getScreenHeight(floatingWindow.activity));
        if (plan == null) {
            // After this, planBean is never null for the rest of the method.
            floatingWindow.planBean = new AutoClickPlanBean();
        }
        Log.i("autoclick", "setCurrentPlan = " + floatingWindow.planBean.getId() + ", "
                + floatingWindow.planBean.getPlanName());
        AutoClicker clicker = ClickerStateHolder.state;
        (clicker.plan = floatingWindow.planBean).setChecked(true);
        clicker.screenWidth = point.x;
        clicker.screenHeight = point.y;
        PlanBarStateListener stateListener = new PlanBarStateListener(floatingWindow, activity);
        // The listener list is created lazily. Every call adds another PlanBarStateListener to it.
        if (clicker.stateListeners == null) {
            clicker.stateListeners = new ArrayList<>();
        }
        clicker.stateListeners.add(stateListener);
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        activity.getResources().getDimensionPixelSize(statusBarId);
        // A freshly opened window starts with unsaved set to false.
        clicker.unsaved = false;
        if (ActivityTracker.getInstance().getCurrentActivity() != null) {
            Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
            currentActivity.getWindow().getDecorView().findViewById(android.R.id.content).getY();
            Window window = currentActivity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                    if (displayCutout != null && displayCutout.getBoundingRects() != null) {
                        displayCutout.getSafeInsetTop();
                    }
                }
            }
            Rect rect = new Rect();
            currentActivity.getWindow().findViewById(android.R.id.content).getDrawingRect(rect);
            rect.width();
            ZipUtils.getScreenWidth(currentActivity);
            Resources resources = currentActivity.getResources();
            int navigationBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (navigationBarId > 0) {
                resources.getDimensionPixelSize(navigationBarId);
            }
        }
        ClickPointerTouchListener touchListener = new ClickPointerTouchListener();
        View floatView = floatingWindow.floatView;
        // The touch handler gets the same WindowManager and layout params that the overlay is
        // added with below.
        floatView.setOnTouchListener(new FloatingBallTouchListener(touchListener, null, floatView,
                floatingWindow.windowManager, floatingWindow.layoutParams));
        // The three PlanClickListener kinds used here are 1 for the save layout, 2 for tvSave and
        // 0 for tvSaveAs. Each view is null-checked, so controls the view does not have are
        // skipped.
        PlanClickListener saveListener = new PlanClickListener(floatingWindow, activity, 1);
        if (floatingWindow.floatView != null) {
            View saveLayout = floatingWindow.floatView.getSaveLayout();
            if (saveLayout != null) {
                floatingWindow.registerMenuView(saveLayout);
                saveLayout.setOnClickListener(saveListener);
            }
        }
        floatingWindow.floatView.setClickPointerHide(false);
        floatingWindow.floatView.setPointerHideView(false);
        MenuClickListener startListener = new MenuClickListener(floatingWindow, activity);
        if (floatingWindow.floatView != null) {
            View ivStartOrStop = floatingWindow.floatView.getIvStartOrStop();
            if (ivStartOrStop != null) {
                floatingWindow.registerMenuView(ivStartOrStop);
                ivStartOrStop.setOnClickListener(startListener);
            }
        }
        MenuClickListener hidePointerListener = new MenuClickListener(floatingWindow, 1);
        if (floatingWindow.floatView != null) {
            View hidePointerLayout = floatingWindow.floatView.getHidePointerLayout();
            if (hidePointerLayout != null) {
                floatingWindow.registerMenuView(hidePointerLayout);
                hidePointerLayout.setOnClickListener(hidePointerListener);
            }
        }
        AutoClickIntroListener helpListener = new AutoClickIntroListener();
        if (floatingWindow.floatView != null) {
            View helpLayout = floatingWindow.floatView.getHelpLayout();
            if (helpLayout != null) {
                floatingWindow.registerMenuView(helpLayout);
                helpLayout.setOnClickListener(helpListener);
            }
        }
        MenuClickListener settingListener = new MenuClickListener(floatingWindow, 2);
        if (floatingWindow.floatView != null) {
            View settingLayout = floatingWindow.floatView.getSettingLayout();
            if (settingLayout != null) {
                floatingWindow.registerMenuView(settingLayout);
                settingLayout.setOnClickListener(settingListener);
            }
        }
        MenuClickListener closeListener = new MenuClickListener(floatingWindow, 3);
        if (floatingWindow.floatView != null) {
            View ivCloseContainer = floatingWindow.floatView.getIvCloseContainer();
            if (ivCloseContainer != null) {
                floatingWindow.registerMenuView(ivCloseContainer);
                ivCloseContainer.setOnClickListener(closeListener);
            }
        }
        MenuClickListener addPointerListener = new MenuClickListener(floatingWindow, 4);
        if (floatingWindow.floatView != null) {
            View addPointerLayout = floatingWindow.floatView.getAddPointerLayout();
            if (addPointerLayout != null) {
                floatingWindow.registerMenuView(addPointerLayout);
                addPointerLayout.setOnClickListener(addPointerListener);
            }
        }
        PlanClickListener tvSaveListener = new PlanClickListener(floatingWindow, activity, 2);
        if (floatingWindow.floatView != null) {
            // Unlike the menu controls above, tvSave and tvSaveAs are not passed to
            // registerMenuView.
            View tvSave = floatingWindow.floatView.getTvSave();
            if (tvSave != null) {
                tvSave.setOnClickListener(tvSaveListener);
            }
        }
        PlanClickListener tvSaveAsListener = new PlanClickListener(floatingWindow, activity, 0);
        if (floatingWindow.floatView != null) {
            View tvSaveAs = floatingWindow.floatView.getTvSaveAs();
            if (tvSaveAs != null) {
                tvSaveAs.setOnClickListener(tvSaveAsListener);
            }
        }
        // The lifecycle listener is created here but registered only after addView succeeds.
        floatingWindow.lifecycleCallback = new LifecycleListener(activity, floatingWindow);
        // This replaces any window stored earlier, so later plan deletes release this window.
        this.payload = floatingWindow;
        floatingWindow.recordCallback = new PlanDeleteCallback(this, context, 0);
        // A window that is already showing only has its layout updated. Otherwise the view is
        // added, unless the activity is finishing or destroyed.
        if (floatingWindow.showing) {
            floatingWindow.windowManager.updateViewLayout(floatingWindow.floatView, floatingWindow.layoutParams);
        } else if (!(floatingWindow.activity instanceof Activity)
                || !floatingWindow.activity.isFinishing() && !floatingWindow.activity.isDestroyed()) {
            try {
                // The FloatingView is shared and may still be attached from an earlier window.
                // Removing it first stops addView from failing on a view that is already added.
                if (floatingWindow.floatView.getParent() != null) {
                    floatingWindow.windowManager.removeViewImmediate(floatingWindow.floatView);
                }
                floatingWindow.windowManager.addView(floatingWindow.floatView, floatingWindow.layoutParams);
                // showing becomes true only after addView returns without an exception.
                floatingWindow.showing = true;
                LifecycleListener lifecycleListener = floatingWindow.lifecycleCallback;
                if (lifecycleListener != null && lifecycleListener.activity != null) {
                    try {
                        lifecycleListener.activity.getApplication().registerActivityLifecycleCallbacks(lifecycleListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException | IllegalStateException | IllegalArgumentException
                    | WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            // Pointers are named by position starting at "1". Every pointer except the last has
            // its focus cleared, so with three pointers named "1", "2" and "3", the first two lose
            // focus. A plan with no pointers opens the node selection dialog instead.
            List<FloatPointer> pointerViewList = floatingWindow.planBean.getPointerViewList();
            if (pointerViewList != null && pointerViewList.size() != 0) {
                for (int index = 0; index < pointerViewList.size(); index++) {
                    FloatPointer pointer = pointerViewList.get(index);
                    pointer.setName(String.valueOf(index + 1));
                    if (index != pointerViewList.size() - 1) {
                        pointerViewList.get(index).setFocus(false);
                    }
                    pointer.show();
                }
            } else {
                floatingWindow.showNodeSelectDialog();
            }
        }
    }
}
