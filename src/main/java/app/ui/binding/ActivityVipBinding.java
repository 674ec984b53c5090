/*
 * Holds typed references to every view of the VIP purchase layout so the screen needs no lookups
 * of its own. inflate builds the view tree from the layout and passes it to bind. bind finds each
 * required view below the root in a fixed order and calls the constructor only when all of them
 * exist. The constructor just stores what it receives, so a binding made by bind never has a null
 * view field. getRoot returns the root that the caller sets as the screen's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * The VIP purchase page (layout activity_vip): back and buy buttons, the crown and name, the
 * product grid, the two pay-type rows with their check icons, and the two agreement texts.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * bind casts the view it is given to this type, so the layout's root must be a
   * LinearLayoutCompat. Otherwise bind throws ClassCastException, but only after every child
   * lookup has succeeded.
   */
  public final LinearLayoutCompat rootLayout;

  public final FancyButton btnBack, btnBuy;

  public final AppCompatImageView ivAlipayCheck, ivCrown, ivWxpayCheck;

  public final LinearLayoutCompat llAlipay, llWxpay;

  public final RecyclerView rvProducts;

  public final AppCompatTextView tvAgreement, tvName, tvProtocol;

  public ActivityVipBinding(LinearLayoutCompat rootLayout, FancyButton btnBack, FancyButton btnBuy,
      AppCompatImageView ivAlipayCheck, AppCompatImageView ivCrown, AppCompatImageView ivWxpayCheck,
      LinearLayoutCompat llAlipay, LinearLayoutCompat llWxpay, RecyclerView rvProducts,
      AppCompatTextView tvAgreement, AppCompatTextView tvName, AppCompatTextView tvProtocol) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnBuy = btnBuy;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivCrown = ivCrown;
    this.ivWxpayCheck = ivWxpayCheck;
    this.llAlipay = llAlipay;
    this.llWxpay = llWxpay;
    this.rvProducts = rvProducts;
    this.tvAgreement = tvAgreement;
    this.tvName = tvName;
    this.tvProtocol = tvProtocol;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates activity_vip without a parent and binds it.
   */
  public static ActivityVipBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root view,
    // unattached. bind searches below that view, and the caller attaches it through getRoot.
    return bind(inflater.inflate(R.layout.activity_vip, null, false));
  }

  /**
   * Looks the views up below rootView; throws NullPointerException naming the first one that is
   * missing.
   */
  public static ActivityVipBinding bind(View rootView) {
    // id is overwritten before each lookup and read again after the nested checks. On any failure
    // it therefore still holds the id of the view that was not found.
    int id = R.id.btn_back;
    // findChildViewById searches the views below rootView and returns null when none has the id.
    // The generic result is cast to the variable's type at this assignment, so a view with this id
    // but another class throws ClassCastException here rather than returning null.
    FancyButton btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack != null) {
      id = R.id.btn_buy;
      FancyButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy != null) {
        id = R.id.iv_alipay_check;
        AppCompatImageView ivAlipayCheck = ViewBindings.findChildViewById(rootView, id);
        if (ivAlipayCheck != null) {
          id = R.id.iv_crown;
          AppCompatImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
          if (ivCrown != null) {
            id = R.id.iv_wxpay_check;
            AppCompatImageView ivWxpayCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivWxpayCheck != null) {
              id = R.id.ll_alipay;
              LinearLayoutCompat llAlipay = ViewBindings.findChildViewById(rootView, id);
              if (llAlipay != null) {
                id = R.id.ll_wxpay;
                LinearLayoutCompat llWxpay = ViewBindings.findChildViewById(rootView, id);
                if (llWxpay != null) {
                  id = R.id.rv_products;
                  RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
                  if (rvProducts != null) {
                    id = R.id.tv_agreement;
                    AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
                    if (tvAgreement != null) {
                      id = R.id.tv_name;
                      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
                      if (tvName != null) {
                        id = R.id.tv_protocol;
                        AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
                        if (tvProtocol != null) {
                          // Reached only when all eleven lookups found a view. The root is cast
                          // last, so a wrong root type surfaces only after the children are
                          // confirmed.
                          return new ActivityVipBinding((LinearLayoutCompat) rootView, btnBack, btnBuy,
                              ivAlipayCheck, ivCrown, ivWxpayCheck, llAlipay, llWxpay, rvProducts,
                              tvAgreement, tvName, tvProtocol);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if btn_back, btn_buy and iv_alipay_check are found but iv_crown is not, id still
    // equals R.id.iv_crown. getResourceName then returns its full name in the form
    // package:id/iv_crown.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
