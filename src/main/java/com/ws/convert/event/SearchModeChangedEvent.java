/*
 * An event object that carries one flag saying whether search mode is on. The flag is set through
 * either constructor or the setter and read with isSearchMode.
 */
package com.ws.convert.event;

/**
 * 搜索模式改变的事件
 */
public class SearchModeChangedEvent {
    // 标记当前是否处于搜索模式的状态
    private boolean isSearchMode;

    /**
     * Leaves the flag false until setSearchMode is called.
     */
    public SearchModeChangedEvent() {
    }

    /**
     * 获取当前是否处于搜索模式
     *
     * @return 如果处于搜索模式，返回true；否则，返回false
     */
    public boolean isSearchMode() {
        return isSearchMode;
    }

    /**
     * 设置是否处于搜索模式
     *
     * @param searchMode 搜索模式的状态，true表示处于搜索模式，false表示退出搜索模式
     */
    public void setSearchMode(boolean searchMode) {
        isSearchMode = searchMode;
    }

    /**
     * 构造函数，用于创建事件对象时指定搜索模式的状态
     *
     * @param isSearchMode 初始的搜索模式状态
     */
    public SearchModeChangedEvent(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;

    }
}
