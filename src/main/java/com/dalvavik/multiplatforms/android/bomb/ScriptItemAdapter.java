/*
 * Backs three kinds of list rows with a single BaseAdapter, chosen by viewType: recorded script
 * actions, saved project aliases, or match types. The items list holds the beans for the chosen
 * kind. Each branch of getView inflates its layout once, keeps the tagged child views in a holder
 * stored on the row, and binds the item at that position. Click listeners are made again on every
 * bind, so a reused row always acts on its current item. The owner field is not read here; click
 * listeners read it later.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joke.script.bean.MatchType;
import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.script.bean.ScriptRecordBean;

import java.util.List;

public final class ScriptItemAdapter extends BaseAdapter {
   // 0: recorded actions, 1: saved projects, other: match types
   public final int viewType;
   /**
    * Element type must match viewType, because getItem and getView cast each element to the
    * matching bean; ScriptActionRunner reads this list directly as the recorded actions.
    */
   public List items;
   /**
    * Not used inside the adapter; the play-click path casts it to ScriptDecoder to reach the
    * project panel.
    */
   public Object owner;

   /**
    * Every viewType reports the size of the same items list.
    */
   @Override
   public final int getCount() {
      switch (this.viewType) {
         case 0:
            return this.items.size();
         case 1:
            return this.items.size();
         default:
            return this.items.size();
      }
   }

   /**
    * The cast checks the element against viewType, so a mismatched list throws ClassCastException
    * here.
    */
   @Override
   public final Object getItem(int position) {
      switch (this.viewType) {
         case 0:
            return (ScriptRecordBean)this.items.get(position);
         case 1:
            return (ScriptProjectAliasBean)this.items.get(position);
         default:
            return (MatchType)this.items.get(position);
      }
   }

   /**
    * The position itself is the id for every viewType, so ids are not stable across list changes.
    */
   @Override
   public final long getItemId(int position) {
      switch (this.viewType) {
         case 0:
            return position;
         case 1:
            return position;
         default:
            return position;
      }
   }

   @Override
   public final View getView(int pos, View convertView, ViewGroup parent) {
      switch (this.viewType) {
         case 0: {
            RowHolder rh;
            // A new row is inflated and its tagged children are cached in a holder on the row; a
            // recycled row takes its holder back from getTag.
            if (convertView == null) {
               rh = new RowHolder();
               convertView = ResourceLoader.loadView("script_item_action");
               if (convertView != null) {
                  rh.rowLayout = (LinearLayout)convertView.findViewWithTag("root");
                  rh.nameText = (TextView)convertView.findViewWithTag("text");
                  rh.editIcon = (ImageView)convertView.findViewWithTag("edit");
                  rh.deleteIcon = (ImageView)convertView.findViewWithTag("delete");
                  convertView.setTag(rh);
               }
            } else {
               rh = (RowHolder)convertView.getTag();
            }

            ScriptRecordBean item = (ScriptRecordBean)this.items.get(pos);
            // Numbering starts at one: position 2 gives "3 " followed by the record type's value.
            String label = String.format("%d %s", pos + 1, item.scriptRecordType.getValue());
            String detail;
            // TEXT and NUMBER rows show the match content, and CLICK and SWIPE rows show the
            // action name, each in full-width parentheses and only when non-empty; other types
            // show just the label.
            switch (item.scriptRecordType) {
               case TEXT:
               case NUMBER:
                  detail = "";
                  if (!TextUtils.isEmpty(item.scriptMatchBean.content)) {
                     detail = "（" + item.scriptMatchBean.content + "）";
                  }
                  break;
               case CLICK:
               case SWIPE:
                  detail = "";
                  if (!TextUtils.isEmpty(item.scriptActionBean.name)) {
                     detail = "（" + item.scriptActionBean.name + "）";
                  }
                  break;
               default:
                  detail = "";
            }

            rh.nameText.setText(label.concat(detail));
            rh.rowLayout.setBackground(ResourceLoader.loadXmlDrawable("script_item_action_shape"));
            rh.editIcon.setBackground(ResourceLoader.loadDrawable("script_ic_edit"));
            // Both icons are set to 18 dp square, converted to pixels with the parent's context.
            ViewGroup.LayoutParams lp = rh.editIcon.getLayoutParams();
            lp.width = ScriptAppUtils.dpToPixels(parent.getContext(), 18.0F);
            lp.height = ScriptAppUtils.dpToPixels(parent.getContext(), 18.0F);
            rh.editIcon.setLayoutParams(lp);
            rh.deleteIcon.setBackground(ResourceLoader.loadDrawable("script_ic_delete"));
            lp = rh.deleteIcon.getLayoutParams();
            lp.width = ScriptAppUtils.dpToPixels(parent.getContext(), 18.0F);
            lp.height = ScriptAppUtils.dpToPixels(parent.getContext(), 18.0F);
            rh.deleteIcon.setLayoutParams(lp);
            // Each listener captures the item and position of this bind, so clicks on a recycled
            // row go to the row's current item.
            rh.editIcon.setOnClickListener(new RecordClickListener(this, item, pos));
            rh.deleteIcon.setOnClickListener(new RecordActionListener(this, item, pos));
            return convertView;
         }
         case 1: {
            ScriptItemHolder holder;
            if (convertView == null) {
               holder = new ScriptItemHolder();
               convertView = ResourceLoader.loadView("script_item_project_list");
               if (convertView != null) {
                  holder.container = (LinearLayout)convertView.findViewWithTag("root");
                  holder.nameText = (TextView)convertView.findViewWithTag("text");
                  holder.iconImage = (ImageView)convertView.findViewWithTag("edit");
                  holder.actionImage = (ImageView)convertView.findViewWithTag("play");
                  convertView.setTag(holder);
               }
            } else {
               holder = (ScriptItemHolder)convertView.getTag();
            }

            ScriptProjectAliasBean project = (ScriptProjectAliasBean)this.items.get(pos);
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // failing.
            String title = "" + project.name;
            holder.nameText.setText(title);
            holder.container.setBackground(ResourceLoader.loadXmlDrawable("script_item_action_shape"));
            holder.actionImage.setBackground(ResourceLoader.loadDrawable("script_ic_play"));
            ViewGroup.LayoutParams params = holder.actionImage.getLayoutParams();
            params.width = ScriptAppUtils.dpToPixels(parent.getContext(), 18.0F);
            params.height = ScriptAppUtils.dpToPixels(parent.getContext(), 18.0F);
            holder.actionImage.setLayoutParams(params);
            holder.iconImage.setBackground(ResourceLoader.loadDrawable("script_ic_edit_item_list"));
            params = holder.iconImage.getLayoutParams();
            params.width = ScriptAppUtils.dpToPixels(parent.getContext(), 18.0F);
            params.height = ScriptAppUtils.dpToPixels(parent.getContext(), 18.0F);
            holder.iconImage.setLayoutParams(params);
            // Action code 3 sends the play icon to ScriptItemClickListener's default branch, which
            // plays this project.
            holder.actionImage.setOnClickListener(new ScriptItemClickListener(this, project, 3));
            // The edit icon gets the holder as well as the position and project.
            holder.iconImage.setOnClickListener(new ItemPopupClickListener(this, pos, project, holder));
            return convertView;
         }
         default: {
            TextHolder holder;
            if (convertView == null) {
               holder = new TextHolder();
               convertView = ResourceLoader.loadView("script_item_property");
               if (convertView != null) {
                  holder.text = (TextView)convertView.findViewWithTag("text");
                  convertView.setTag(holder);
               }
            } else {
               holder = (TextHolder)convertView.getTag();
            }

            MatchType matchType = (MatchType)this.items.get(pos);
            holder.text.setText(matchType.getValue());
            // Match-type rows hand only the adapter and position to the listener, not the item.
            holder.text.setOnClickListener(new RecordActionListener(this, pos));
            return convertView;
         }
      }
   }

   /**
    * Defaults to the project-list view with items still null; items must be assigned before
    * getCount or getView is called.
    */
   public ScriptItemAdapter() {
      this.viewType = 1;
   }

   public ScriptItemAdapter(List items, int viewType) {
      this.viewType = viewType;
      this.items = items;
   }
}
