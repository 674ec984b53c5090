package com.ws.convert.event;

/**
 * 描述:账户状态发生变化
 */
public class UserStatusChangedEvent {
}
