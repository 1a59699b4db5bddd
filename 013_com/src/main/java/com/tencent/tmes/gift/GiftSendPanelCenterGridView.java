/*
 * Shows the gift list for the send panel as a grid and tracks which gift is selected. updateView
 * pulls the current gift array from GiftManager for the team side. It then sets 6 or 8 columns
 * depending on single or two-team mode, picks a background, and switches the grid between one-row
 * and two-row height. GiftListAdapter draws each cell from giftBeans, currentSelectedGiftIndex and
 * isSingleTeam. A cell tap reports the gift to OnGiftClickListener and then marks that cell
 * selected. Callers should set the team mode and selection before calling updateView, because only
 * updateView and a tap refresh the grid.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tga.common.widget.AsyncImageView;
import com.tencent.tga.livesdk.R;
import com.tencent.tga.livesdk.util.NumberUtils;
import com.tencent.tmes.gift.model.GiftBean;
import com.tencent.tmes.gift.model.TeamCheckState;
import com.tencent.tmes.gift.service.GiftManager;

/**
 * 带grid的body区域view, 包括礼物区域
 */
public class GiftSendPanelCenterGridView extends FrameLayout {

    private ViewGroup rootView;
    private GridView giftListView;
    private GiftListAdapter giftListAdapter;
    private OnGiftClickListener onGiftClickListener;

    /**
     * Starts as an empty array, so the adapter shows no cells until updateView supplies gifts.
     */
    private GiftBean[] giftBeans = new GiftBean[0];
    /**
     * A value of -1 means no cell is selected, because getView compares it against positions that
     * are never negative.
     */
    private int currentSelectedGiftIndex = -1;
    /**
     * Read by updateView to choose the column count and by getView to decide which dividers to
     * hide.
     */
    private boolean isSingleTeam = true;
    /**
     * Written only by setGridHeight, so it follows the height most recently applied.
     */
    private int gridRows = 1;   // 礼物列表行数 1/2

    public GiftSendPanelCenterGridView(@NonNull Context context) {
        super(context);
        init();
    }

    public GiftSendPanelCenterGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftSendPanelCenterGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The adapter must be attached and the layout inflated before setGridHeight runs, because that
     * method edits the inflated grid's layout params.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_send_gridview, this, true);
        rootView = findViewById(R.id.gift_grid_view);
        giftListView = findViewById(R.id.gift_list);
        giftListAdapter = new GiftListAdapter();
        giftListView.setAdapter(giftListAdapter);

        setGridHeight(true); //此处初始时并不是一行(逻辑所限),但修改了View高度,后续更新完成item时会正确设置

        // Taps on empty or out-of-range cells are ignored.
        giftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 || position >= giftBeans.length) {
                    return;
                }
                GiftBean giftBean = giftBeans[position];
                if (giftBean == null) {
                    return;
                }
                // The listener runs before the index is stored. GiftSendPanelExpand's handler
                // resets the index to -1 and redraws, and the assignment below then restores this
                // tap as the selection.
                if (onGiftClickListener != null) {
                    onGiftClickListener.onGiftClick(giftBean);
                }
                currentSelectedGiftIndex = position;
                giftListAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }

    /**
     * Does not notify the adapter, so the new index only shows on the next redraw (updateView or a
     * tap).
     */
    public void setCurrentSelectedGiftIndex(int giftIndex) {
        this.currentSelectedGiftIndex = giftIndex;
    }

    /**
     * Only takes effect on the next updateView, which reads this flag for columns, backgrounds and
     * dividers.
     */
    public void setSingleTeam(boolean isSingleTeam) {
        this.isSingleTeam = isSingleTeam;
    }

    /**
     * 切换布局时改变grid height
     * @param flag true:1行, false:2行
     */
    private void setGridHeight(boolean flag) {
        // Swaps the grid's height between two dimension resources and records the matching row
        // count. It does not change the column count, which updateView sets.
        ViewGroup.LayoutParams params = giftListView.getLayoutParams();
        if (flag) {
            params.height = getResources().getDimensionPixelOffset(R.dimen.tmes_gift_view_height);
        } else {
            params.height = getResources().getDimensionPixelOffset(R.dimen.tmes_gift_view_height_2row);
        }
        giftListView.setLayoutParams(params);
        // True maps to 1 row and false maps to 2. GiftSendPanelExpand reads this value for its
        // gift-list report.
        gridRows = flag ? 1 : 2;
    }

    public int getGridRows() {
        return gridRows;
    }

    private class GiftListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 when the array is null.
            return giftBeans != null ? giftBeans.length : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for out-of-range positions, and getView uses that null to blank the
            // cell.
            return position >= 0 && position < giftBeans.length ? giftBeans[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view-holder recycling: a new cell inflates its layout once and stores the
            // holder in its tag, and a recycled cell reuses that tag.
            GiftListItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmes_gift_list_item, parent, false);
                holder = new GiftListItemHolder((ViewGroup) convertView);
                convertView.setTag(holder);
            } else {
                holder = (GiftListItemHolder) convertView.getTag();
            }
            Object item = getItem(position);
            // A recycled cell may still show another gift, so its content is cleared before
            // returning.
            if (item == null) {
                holder.clearContent();
                return convertView;
            }
            GiftBean giftBean = (GiftBean) item;

            boolean isHost = giftBean.isHost();
            // A gift counts as selected only when its array position equals
            // currentSelectedGiftIndex. Positions are per array, so the selection is lost if
            // updateView reorders the gifts.
            boolean isSelected = position == currentSelectedGiftIndex;

            // Host gifts use the left-side gradient and all other gifts use the right-side one.
            // Unselected cells get a transparent background.
            if (isSelected) {
                if (isHost) {
                    holder.background.setBackgroundResource(R.drawable.tmes_gift_item_left_selected_bg_gradient);
                } else {
                    holder.background.setBackgroundResource(R.drawable.tmes_gift_item_right_selected_bg_gradient);
                }
            } else {
                holder.background.setBackgroundResource(R.color.tmes_transparent);
            }

            if (isHost) {
                holder.dividerLine.setBackgroundResource(R.drawable.tmes_gift_list_divider_yellow);
            } else {
                holder.dividerLine.setBackgroundResource(R.drawable.tmes_gift_list_divider_blue);
            }

            //分割线
            if (!isSingleTeam && (position == 3 || position == 7 || position == 11 || position == 15)) {  //两个队伍, 每4个隐藏一次分割线
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }

            //礼物图标
            if (giftBean.iconType == GiftBean.ICON_TYPE_APNG) {
                holder.giftItemImage.displayApngDelay(giftBean.getIconUrl(), 20);
            } else {
                holder.giftItemImage.displayImage(giftBean.getIconUrl(), R.drawable.tmes_gift_icon_default, R.drawable.tmes_gift_icon_default);
            }
            //礼物库存
            holder.giftItemStoreCount.setText("拥有" + NumberUtils.formatMoney(giftBean.giftStoreAmount));
            int textBgResId = R.drawable.tmes_gift_stork_bg_large;
            int textColorResId = isHost ? R.color.tmes_gift_item_stork_host : R.color.tmes_gift_item_stork_guest;
            holder.giftItemStoreCount.setBackgroundResource(textBgResId);
            holder.giftItemStoreCount.setTextColor(getResources().getColor(textColorResId));
            // INVISIBLE rather than GONE, so the cell layout keeps the same spacing when the stock
            // is zero or less.
            holder.giftItemStoreCount.setVisibility(giftBean.giftStoreAmount > 0 ? VISIBLE : INVISIBLE);

            //礼物名称
            holder.giftItemName.setText(giftBean.giftItemName);
            //礼物价格
            holder.giftItemPrice.setText(String.valueOf(giftBean.price));
            // Set back to visible because clearContent hides the price on cells that were blanked
            // earlier.
            holder.giftItemPrice.setVisibility(View.VISIBLE);
            //人气值
            holder.giftItemHot.setText("人气值+" + giftBean.popurlarity);
            int hotColorRes = isHost ? R.color.tmes_gift_item_hot_host : R.color.tmes_gift_item_hot_guest;
            holder.giftItemHot.setTextColor(getResources().getColor(hotColorRes));

            //价格图标
            int priceIconResId = giftBean.giftCurrencyType == GiftBean.CURRENCY_COIN_RMB ? R.drawable.tmes_gift_coin_rmb : R.drawable.tmes_gift_coin_free;
            holder.giftItemPrice.setCompoundDrawablesWithIntrinsicBounds(priceIconResId, 0, 0, 0);
            //礼物角标
            holder.giftItemTag.displayImage(giftBean.giftMark);

            return convertView;
        }
    }

    /**
     * Holds the views of one grid cell, found once when the cell is first inflated.
     */
    private class GiftListItemHolder {

        private final ViewGroup itemBg;
        private final View background;
        private final AsyncImageView giftItemImage;
        private final TextView giftItemStoreCount;
        private final TextView giftItemName;
        private final TextView giftItemPrice;
        private final TextView giftItemHot;
        private final View dividerLine;
        private final AsyncImageView giftItemTag;

        public GiftListItemHolder(ViewGroup parent) {
            itemBg = parent;
            background = parent.findViewById(R.id.background);
            giftItemImage = parent.findViewById(R.id.gift_item_image);
            giftItemStoreCount = parent.findViewById(R.id.gift_item_store_count);
            giftItemName = parent.findViewById(R.id.gift_item_name);
            giftItemPrice = parent.findViewById(R.id.gift_item_price);
            giftItemHot = parent.findViewById(R.id.gift_item_hot);
            giftItemTag = parent.findViewById(R.id.gift_item_tag);
            dividerLine = parent.findViewById(R.id.divider_line);
        }

        /**
         * Blanks a cell for a null item. It resets text, images and backgrounds but leaves the
         * divider visibility and the text colours unchanged.
         */
        private void clearContent() {
            background.setBackgroundResource(R.color.tmes_transparent);
            giftItemImage.setImageResource(R.color.tmes_transparent);
            giftItemStoreCount.setText("");
            giftItemStoreCount.setVisibility(View.INVISIBLE);
            giftItemName.setText("");
            giftItemPrice.setText("");
            giftItemPrice.setVisibility(View.INVISIBLE);
            giftItemHot.setText("");
            giftItemTag.setImageResource(R.color.tmes_transparent);
            dividerLine.setBackgroundResource(R.color.tmes_transparent);
        }
    }

    /**
     * Called by the grid's tap handler with the tapped gift. That gift is never null.
     */
    public interface OnGiftClickListener {
        void onGiftClick(GiftBean giftBean);
    }

    /**
     * 根据队伍选择状态更新布局, 样式等
     *
     * @param checkState 队伍选择状态
     */
    public void updateView(TeamCheckState checkState) {
        // Fetches gifts for the current mode and side. Only LEFT is passed as true, so RIGHT and
        // any other state request the same side. No battle teams means an empty grid.
        GiftBean[] giftBeans;
        GiftManager.BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
        if (battleTeams != null) {
            giftBeans = battleTeams.getGiftsForAdapter(isSingleTeam, checkState == TeamCheckState.LEFT);
        } else {
            giftBeans = new GiftBean[0];
        }
        this.giftBeans = giftBeans;
        // Notifies the adapter before the column count changes, and the same layout pass picks up
        // both changes.
        giftListAdapter.notifyDataSetChanged();
        boolean flag;
        // Single-team mode uses 6 columns. For example, 6 gifts keep one row and 7 gifts set flag
        // to false, giving the two-row height. Every state other than LEFT gets the right-side
        // background.
        if (isSingleTeam) {
            giftListView.setNumColumns(6);
            flag = giftBeans.length <= 6;
            if (flag) {
                if (checkState == TeamCheckState.LEFT) {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_1row_singleteam_left);
                } else {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_1row_singleteam_right);
                }
            } else {
                if (checkState == TeamCheckState.LEFT) {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_2row_singleteam_left);
                } else {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_2row_singleteam_right);
                }
            }
        } else {
            // Two-team mode uses 8 columns, so 8 gifts fit one row and 9 need two. A third,
            // unchecked background covers states that are neither LEFT nor RIGHT.
            giftListView.setNumColumns(8);
            flag = giftBeans.length <= 8;

            if (flag) {
                if (checkState == TeamCheckState.LEFT) {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_1row_2team_left);
                } else if (checkState == TeamCheckState.RIGHT) {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_1row_2team_right);

                } else {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_1row_2team_unchecked);
                }
            } else {
                if (checkState == TeamCheckState.LEFT) {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_2row_2team_left);
                } else if (checkState == TeamCheckState.RIGHT) {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_2row_2team_right);
                } else {
                    rootView.setBackgroundResource(R.drawable.tmes_gift_list_bg_2row_2team_unchecked);
                }
            }
        }
        // Height is applied last, after the row count has been decided from the gift count.
        setGridHeight(flag);
    }
}
