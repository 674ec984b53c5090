/*
 * Carries an error code and its description, read by Gson from err_code and err_code_des, with
 * string constants to compare them against.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

public class UserSignStatusResult {

  /**
   * OK, NONE and LOADING are plain status strings; compare them with equals rather than ==.
   */
  public static final String OK = "OK";
  public static final String NONE = "NONE";
  public static final String LOADING = "LOADING";

  /**
   * Each ACQ constant is a full dotted code, so matching errCode with equals needs the whole text.
   */
  public static final String ACQ1 = "ACQ.BUYER_BALANCE_NOT_ENOUGH";
  public static final String ACQ2 = "ACQ.BUYER_BANKCARD_BALANCE_NOT_ENOUGH";
  public static final String ACQ3 = "ACQ.NO_PAYMENT_INSTRUMENTS_AVAILABLE";
  public static final String ACQ4 = "ACQ.AGREEMENT_ERROR";

  @SerializedName("err_code")
  private String errCode;

  @SerializedName("err_code_des")
  private String errCodeDes;

  public String getErrCode() {
    return errCode;
  }

  public String getErrCodeDes() {
    return errCodeDes;
  }

  public void setErrCode(String errCode) {
    this.errCode = errCode;
  }

  public void setErrCodeDes(String errCodeDes) {
    this.errCodeDes = errCodeDes;
  }
}
