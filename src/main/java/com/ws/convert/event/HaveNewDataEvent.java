package com.ws.convert.event;

/**
 * 描述:有新数据的通知
 */
public class HaveNewDataEvent {
}
