/*
 * Binds VIPProduct rows into product cells and keeps the single choice in the products' own
 * checked flags. A tap runs selectItem, which rewrites every flag in the adapter's data and
 * redraws, and convert reads the flag to mark the cell. Because the flags live on the product
 * objects, handing a list back through setProductList keeps its choice. A change to
 * autoRenewDisabled shows only at the next bind.
 */
package com.ws.convert.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ws.convert.R;
import com.ws.convert.data.bean.VIPProduct;
import com.ws.convert.mvp.view.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员商品适配器
 * <p>
 * Grid of VIP products; exactly one is checked (its cell is drawn selected), and a tap checks the
 * tapped one. An auto-renew product shows the auto-renew badge until autoRenewDisabled is set; from
 * then on it is drawn, and ordered by the screen, as a one-off product.
 */
public class VIPProductAdapter extends BaseQuickAdapter<VIPProduct, BaseViewHolder> {

    /**
     * The screen showing the products; its Activity scopes the icon loads.
     */
    public VIPHost host;

    /**
     * The list last given to setProductList, as given.
     */
    public List<VIPProduct> productList = new ArrayList<>();

    /**
     * Set when auto renewal cannot be bought; hand the list back through setProductList to redraw.
     */
    public boolean autoRenewDisabled;

    public VIPProductAdapter(VIPHost host) {
        super(R.layout.grid_item_vip_product);
        this.host = host;
        // A tap always checks the tapped cell; no tap leaves every product unchecked.
        setOnItemClickListener((adapter, view, position) -> selectItem(position));
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPProduct item) {
        // Set on every bind, because a recycled cell would otherwise keep the selected look of the
        // product it showed before.
        holder.itemView.setSelected(item.isChecked());
        holder.setText(R.id.tv_title, item.getTitle());
        // The cost is printed without trailing zeros: 19.90 gives "19.9", and 30.0 strips to 3E+1,
        // which toPlainString prints as "30" where toString would print "3E+1".
        holder.setText(R.id.tv_price, BigDecimal.valueOf(item.getCost()).stripTrailingZeros().toPlainString());
        holder.setText(R.id.tv_description, item.getDescription());
        holder.setGone(R.id.tv_description, TextUtils.isEmpty(item.getDescription()));
        holder.setText(R.id.tv_tag, item.getTopTag());
        holder.setGone(R.id.tv_tag, TextUtils.isEmpty(item.getTopTag()));
        // The badge is hidden for a one-off product, and for every product once autoRenewDisabled
        // is set.
        holder.setGone(R.id.tv_auto_renew, !item.isAuto() || autoRenewDisabled);

        TextView originalPrice = holder.getView(R.id.tv_original_price);
        originalPrice.setText(item.getOriginalPrice());
        originalPrice.setVisibility(TextUtils.isEmpty(item.getOriginalPrice()) ? TextView.GONE : TextView.VISIBLE);
        // The "dl" flag strikes the original price through.
        if (item.isIsHaveDeleteLine()) {
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The flag is cleared as well as set, because a recycled view keeps the paint flags of
            // the product it showed before.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        ImageView icon = holder.getView(R.id.iv_icon);
        if (TextUtils.isEmpty(item.getIcon())) {
            // Clearing cancels a load still pending for a recycled view, so a late image from an
            // earlier product cannot land in the hidden icon.
            Glide.with(icon).clear(icon);
            icon.setVisibility(ImageView.GONE);
        } else {
            icon.setVisibility(ImageView.VISIBLE);
            // The load is tied to the host Activity's lifecycle, so it stops when that screen is
            // destroyed.
            Glide.with(host.getHostActivity()).load(item.getIcon()).into(icon);
        }
    }

    /**
     * Keeps list in productList and shows it. The checked flags are kept, so handing back
     * productList only redraws.
     */
    public void setProductList(List<VIPProduct> list) {
        // A null list is shown as an empty grid instead of being passed on.
        productList = list == null ? new ArrayList<>() : list;
        setList(productList);
    }

    /**
     * Checks the product at position and unchecks the rest; a position out of range checks the
     * first product.
     */
    public void selectItem(int position) {
        List<VIPProduct> data = getData();
        // With 3 products, position 5 or -1 becomes 0. On an empty list every position is out of
        // range, so the loop runs zero times and nothing is checked.
        if (position < 0 || position >= data.size()) {
            position = 0;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == position);
        }
        // Any cell may change its selected state, so the whole grid is redrawn, not one item.
        notifyDataSetChanged();
    }

    /**
     * The screen that shows the products.
     */
    public interface VIPHost {
        /**
         * Used here only for the Activity that the icon loads are bound to.
         */
        BaseActivity getHostActivity();
    }
}
