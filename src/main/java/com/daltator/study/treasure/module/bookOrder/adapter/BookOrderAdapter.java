/*
 * Binds each BookOrderBean to one order row. The status text, action-button label and amount
 * caption come from its trade status and order type, and its items fill a nested list driven by
 * BookOrderItemAdapter. Taps on the action button reach whatever item-child click listener the
 * host sets through BaseQuickAdapter. Taps on nested item rows go to the onOrderItemListener given
 * through setOnOrderItemListener.
 */
package com.daltator.study.treasure.module.bookOrder.adapter;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.order.BookOrderBean;
import com.daltator.study.treasure.entity.order.BookOrderItemBean;

import java.util.List;

public class BookOrderAdapter extends BaseQuickAdapter<BookOrderBean, BaseViewHolder> {

    /**
     * Optional; nested-row taps are dropped while it is null.
     */
    private onOrderItemListener itemClickListener;

    public BookOrderAdapter(@Nullable List<BookOrderBean> data) {
        super(R.layout.item_book_order, data);
    }

    public void setOnOrderItemListener(onOrderItemListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookOrderBean item) {
        helper.setText(R.id.tv_order_create_time, item.getCreatedTime());
        int tradeStatus = item.getTradeStatus();
        int orderType = item.getOrderType();
        // The defaults equal the status-1 labels, so any status other than 2 or 3 shows as unpaid.
        String tradeStatusTitle = mContext.getString(R.string.str_order_un_pay);
        String optionTitle = mContext.getString(R.string.str_go_pay);
        String tipsTitle = mContext.getString(R.string.str_should_pay_amount);
        switch (tradeStatus) {
            case 1:
                tradeStatusTitle = mContext.getString(R.string.str_order_un_pay);
                optionTitle = mContext.getString(R.string.str_go_pay);
                tipsTitle = mContext.getString(R.string.str_should_pay_amount);
                break;
            case 2:
                tradeStatusTitle = mContext.getString(R.string.str_order_cancel);
                optionTitle = mContext.getString(R.string.str_buy_new);
                tipsTitle = mContext.getString(R.string.str_should_pay_amount);
                break;
            case 3:
                tradeStatusTitle = mContext.getString(R.string.str_transaction_finish);
                optionTitle = mContext.getString(R.string.str_buy_again);
                tipsTitle = mContext.getString(R.string.str_reality_pay_amount);
                // For a finished order of type 2 or 5 the button reads as a course update instead
                // of buy again; type 2 also shows the trial tag below.
                if (orderType == 2 || orderType == 5) {
                    optionTitle = mContext.getString(R.string.str_update_course);
                }
                break;
        }
        helper.setVisible(R.id.iv_trial_tag, orderType == 2);
        helper.setText(R.id.tv_order_status, tradeStatusTitle)
                .setText(R.id.tv_order_pay_title, tipsTitle);
        Button mOptionBt = helper.getView(R.id.bt_option);
        mOptionBt.setText(optionTitle);
        // Registers the button so its taps reach the adapter's item-child click listener with this
        // row's position.
        helper.addOnClickListener(R.id.bt_option);
        RecyclerView mOrderItemRV = helper.getView(R.id.rv_order_item);
        List<BookOrderItemBean> itemBeans = item.getOrderItems();
        // Stays 0 when the order has no items, so the count reads zero and the nested list is not
        // given a new adapter.
        int orderItemCount = 0;
        if (itemBeans != null && itemBeans.size() > 0) {
            orderItemCount = itemBeans.size();
            // A new nested adapter and layout manager are created on every bind of the row.
            BookOrderItemAdapter orderItemAdapter = new BookOrderItemAdapter(itemBeans);
            mOrderItemRV.setLayoutManager(new LinearLayoutManager(mContext));
            mOrderItemRV.setAdapter(orderItemAdapter);
            orderItemAdapter.setOnItemClickListener((adapter, view, position) -> {
                BookOrderItemBean itemBean = itemBeans.get(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemBean);
                }
            });
        }
        helper.setText(R.id.tv_order_all_count, mContext.getString(R.string.format_all_count, orderItemCount))
                .setText(R.id.tv_order_all_pay_amount, mContext.getString(R.string.format_pay_price, item.getTotalAmount()));
    }

    public interface onOrderItemListener {
        void onItemClick(BookOrderItemBean itemBean);
    }
}
