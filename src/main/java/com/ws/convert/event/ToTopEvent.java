package com.ws.convert.event;

/**
 * 描述:回到顶部
 */
public class ToTopEvent {
}
