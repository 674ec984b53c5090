package com.ws.convert.event;

/**
 * 描述:新增文件通知
 */
public class NewFileAddEvent {
}
