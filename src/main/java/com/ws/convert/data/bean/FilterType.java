/*
 * Defines the filter choices by their display labels and converts between a label and its
 * constant. Any label that matches none falls back to ALL.
 */
package com.ws.convert.data.bean;

import com.google.common.collect.Lists;

import java.util.List;

public enum FilterType {
    //过滤
    ALL("全部"),
    VIDEO("视频"),
    AUDIO("音频"),
    IMAGE("图片");

    private String filterType;

    FilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getFilterType() {
        return filterType;
    }

    /**
     * Compares against the display label only, so a constant name such as "VIDEO" gives ALL. A
     * null type throws NullPointerException from equals.
     */
    public static FilterType getFilterType(String type) {
        for (FilterType filterType : values()) {
            if (type.equals(filterType.getFilterType())) {
                return filterType;
            }
        }
        return ALL;
    }

    /**
     * 获取过滤列表
     */
    public static List<String> getFilterTypeList() {
        // Returns the labels in declaration order, with ALL's label first.
        List<String> filterTypeList = Lists.newArrayList();
        for (FilterType filterType : values()) {
            filterTypeList.add(filterType.getFilterType());
        }
        return filterTypeList;
    }
}
