package ui.dialog.list;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import support.widget.compat.helper.TextFormatter;

import java.util.Arrays;

/**
 * Adapter for a MaterialDialog's list. Items, selection, colours and ids are read from
 * dialog.config on every bind, so config changes show on the next rebind.
 */
public class DialogListAdapter extends RecyclerView.Adapter {

    interface ItemListener {

    }

    public final MaterialDialog dialog;
    public ItemListener listener;
    public final int itemLayoutId;
    public final GravityEnum gravity;

    /**
     * control is cast to RadioButton for SINGLE lists and to CheckBox for MULTI, so the item
     * layout must match the list type.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final TextView titleView;
        public final CompoundButton control;
        public final DialogListAdapter adapter;

        public ItemViewHolder(View itemView, DialogListAdapter adapter) {
            super(itemView);
            control = itemView.findViewById(R.id.md_control);
            titleView = itemView.findViewById(R.id.md_title);
            this.adapter = adapter;

            itemView.setOnClickListener(this);
            // A long press is only hooked when a long-click callback is configured.
            if (adapter.dialog.config.itemLongClickCallback != null) {
                itemView.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Position -1 means the holder is no longer bound, and such clicks are dropped. text
            // stays null past the end of items. listener must be a MaterialDialog or the cast
            // throws.
            if (adapter.listener != null && getAdapterPosition() != -1) {
                CharSequence text = null;
                if (adapter.dialog.config.items != null && getAdapterPosition() < adapter.dialog.config.items.size()) {
                    text = adapter.dialog.config.items.get(getAdapterPosition());
                }
                ((MaterialDialog) adapter.listener).dispatchItemEvent(adapter.dialog, v, getAdapterPosition(), text, false);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter.listener != null && getAdapterPosition() != -1) {
                CharSequence text = null;
                if (adapter.dialog.config.items != null && getAdapterPosition() < adapter.dialog.config.items.size()) {
                    text = adapter.dialog.config.items.get(getAdapterPosition());
                }
                // The dispatcher's result decides whether the long press is consumed.
                return ((MaterialDialog) adapter.listener).dispatchItemEvent(adapter.dialog, v, getAdapterPosition(), text, true);
            }
            return false;
        }
    }


    public DialogListAdapter(MaterialDialog dialog, int itemLayoutId) {
        this.dialog = dialog;
        this.itemLayoutId = itemLayoutId;
        // Gravity is read once here, so later changes to config.gravity are not seen.
        this.gravity = dialog.config.gravity;
    }

    @TargetApi(17)
    public final boolean isRtl() {
        // Layout direction exists only from API 17, so older devices count as left-to-right.
        if (Build.VERSION.SDK_INT < 17) {
            return false;
        }
        return dialog.config.context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        Drawable selector;
        // A configured selector id wins. Otherwise md_list_selector is resolved from the config
        // context, then from the dialog's own theme.
        if (dialog.config.listSelectorId != 0) {
            selector = TextFormatter.loadDrawable(dialog.config.context.getResources(), dialog.config.listSelectorId, null);
        } else {
            selector = TextFormatter.resolveDrawableAttr(dialog.config.context, R.attr.md_list_selector);
            if (selector == null) {
                selector = TextFormatter.resolveDrawableAttr(dialog.getContext(), R.attr.md_list_selector);
            }
        }
        TextFormatter.setBackgroundCompat(view, selector);
        return new ItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        View itemView = holder.itemView;
        // A row is disabled when its position appears in disabledIndices; null means no row is
        // disabled.
        boolean isDisabled = dialog.config.disabledIndices != null && Arrays.asList(dialog.config.disabledIndices).contains(position);

        switch (dialog.listType) {
            case SINGLE: {
                RadioButton radioButton = ((RadioButton) holder.control);
                final boolean selected = dialog.config.selectedIndex == position;
                if (dialog.config.widgetColorStates != null) {
                    TextFormatter.applyButtonTint(radioButton, dialog.config.widgetColorStates);
                } else {
                    int widgetColor = dialog.config.widgetColor;
                    final int wc2 = TextFormatter.getDisabledColor(radioButton.getContext());
                    // Default tint: unchecked enabled uses colorControlNormal, checked enabled
                    // uses widgetColor, and both disabled states share the disabled colour.
                    ColorStateList sl =
                            new ColorStateList(
                                    new int[][]{
                                            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                                            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                                            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},
                                            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}
                                    },
                                    new int[]{
                                            TextFormatter.resolveAttrColor(radioButton.getContext(), R.attr.colorControlNormal),
                                            widgetColor,
                                            wc2,
                                            wc2
                                    });
                    TextFormatter.applyButtonTint(radioButton, sl);
                }
                radioButton.setChecked(selected);
                radioButton.setEnabled(!isDisabled);
                break;
            }
            case MULTI: {
                CheckBox checkBox = ((CheckBox) holder.control);
                // MULTI state comes from the dialog's selectedIndices; SINGLE state comes from
                // config.selectedIndex.
                final boolean selected = dialog.selectedIndices.contains(position);
                if (dialog.config.widgetColorStates != null) {
                    TextFormatter.applyButtonTint(checkBox, dialog.config.widgetColorStates);
                } else {
                    TextFormatter.applyButtonTintColor(checkBox, dialog.config.widgetColor);
                }
                checkBox.setChecked(selected);
                checkBox.setEnabled(!isDisabled);
                break;
            }
        }
        // items is non-null here, because getItemCount returns 0 when it is null and nothing gets
        // bound.
        holder.titleView.setText(dialog.config.items.get(position));
        holder.titleView.setTextColor(dialog.config.itemTextColor);
        dialog.applyFont(holder.titleView, dialog.config.regularFont);

        // The item root must be a LinearLayout.
        ViewGroup frame = (ViewGroup) itemView;
        ((LinearLayout) frame).setGravity(gravity.getGravityFlag() | Gravity.CENTER_VERTICAL);

        // Move the control to the side that matches the gravity and the layout direction
        if (frame.getChildCount() == 2) {
            if (gravity == GravityEnum.END && !isRtl()) {
                if (frame.getChildAt(0) instanceof CompoundButton) {
                    CompoundButton cb = ((CompoundButton) frame.getChildAt(0));
                    frame.removeView(cb);
                    TextView tv = ((TextView) frame.getChildAt(0));
                    frame.removeView(tv);
                    tv.setPadding(tv.getPaddingRight(), tv.getPaddingTop(), tv.getPaddingLeft(), tv.getPaddingBottom());
                    frame.addView(tv);
                    frame.addView(cb);
                }
            } else if (gravity == GravityEnum.START && isRtl()) {
                if (frame.getChildAt(1) instanceof CompoundButton) {
                    CompoundButton cb = ((CompoundButton) frame.getChildAt(1));
                    frame.removeView(cb);
                    TextView tv = ((TextView) frame.getChildAt(0));
                    frame.removeView(tv);
                    tv.setPadding(tv.getPaddingRight(), tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
                    frame.addView(cb);
                    frame.addView(tv);
                }
            }
        }

        if (dialog.config.itemIds != null) {
            // Positions beyond the end of itemIds get id -1.
            itemView.setId(position < dialog.config.itemIds.length ? dialog.config.itemIds[position] : -1);
        }

        // On API 21+ the control's own background is cleared, so only the row selector draws.
        if (Build.VERSION.SDK_INT >= 21) {
            if (frame.getChildCount() == 2) {
                if (frame.getChildAt(0) instanceof CompoundButton) {
                    frame.getChildAt(0).setBackground(null);
                } else if (frame.getChildAt(1) instanceof CompoundButton) {
                    frame.getChildAt(1).setBackground(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null items list shows as empty.
        return dialog.config.items != null ? dialog.config.items.size() : 0;
    }

}
