package com.ws.convert.event;

/**
 * 描述:跳转到登录页面
 */
public class ToLoginEvent {
}
