package com.ws.convert.wxapi;

/**
 * WeChat's callback screen for payments: the OpenSDK hands a payment's answer to this class, and
 * it posts the answer as WXEntryActivity does, as a WXPayRespEvent.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
