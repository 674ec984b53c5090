/*
 * Stores the pay page's views in final fields through a positional constructor with no lookup of
 * its own. The views must arrive after the root in the order the class comment lists. getRoot
 * returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * The single-product pay page (layout activity_pay). PayActivity looks the views up itself and
 * passes them in id order: btn_pay, iv_alipay_check, iv_wxpay_check, ll_alipay, ll_pay_method,
 * ll_wxpay, tv_cost, tv_product_name.
 */
public final class PayActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final FancyButton payButton;

  public final AppCompatImageView alipayCheckIcon, wxpayCheckIcon;

  /**
   * These three rows take ll_alipay, ll_pay_method and ll_wxpay in that order. payTypeLayout is
   * the one whose field name differs from its id.
   */
  public final LinearLayoutCompat alipayLayout, payTypeLayout, wxpayLayout;

  /**
   * costText takes tv_cost and titleText takes tv_product_name. Both are AppCompatTextView, so the
   * argument order is the only check.
   */
  public final AppCompatTextView costText, titleText;

  public PayActivityBinding(LinearLayoutCompat rootLayout, FancyButton payButton,
      AppCompatImageView alipayCheckIcon, AppCompatImageView wxpayCheckIcon, LinearLayoutCompat alipayLayout,
      LinearLayoutCompat payTypeLayout, LinearLayoutCompat wxpayLayout, AppCompatTextView costText,
      AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.payButton = payButton;
    this.alipayCheckIcon = alipayCheckIcon;
    this.wxpayCheckIcon = wxpayCheckIcon;
    this.alipayLayout = alipayLayout;
    this.payTypeLayout = payTypeLayout;
    this.wxpayLayout = wxpayLayout;
    this.costText = costText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
