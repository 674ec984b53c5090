/*
 * Holds a configuration payload mapped from JSON into three parts: an app key group, a list under
 * ws_ad_info, and a key group under xf_key. The nested AppKey and XfKey classes are plain beans
 * filled from their own JSON objects. A part missing from the payload leaves its getter returning
 * null.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigInfo {
    @SerializedName("app_key")
    private AppKey appKey;
    @SerializedName("ws_ad_info")
    private List<?> wsAdInfo;
    @SerializedName("xf_key")
    private XfKey xfKey;

    public AppKey getAppKey() {
        return appKey;
    }

    public List<?> getWsAdInfo() {
        return wsAdInfo;
    }

    public XfKey getXfKey() {
        return xfKey;
    }

    public void setAppKey(AppKey appKey) {
        this.appKey = appKey;
    }

    public void setWsAdInfo(List<?> wsAdInfo) {
        this.wsAdInfo = wsAdInfo;
    }

    public void setXfKey(XfKey xfKey) {
        this.xfKey = xfKey;
    }

    /**
     * Field names differ from their JSON keys: key1, key2 and key3 fill the three fields in the
     * order declared. Each key is tied to its field only by these annotations, so renaming a field
     * does not change the mapping.
     */
    public static class AppKey {
        @SerializedName("key1")
        private String aliyunOneKeyLoginKey;
        @SerializedName("key2")
        private String wechatAppId;
        @SerializedName("key3")
        private String wechatAppSecret;

        public String getAliyunOneKeyLoginKey() {
            return aliyunOneKeyLoginKey;
        }

        public String getWechatAppId() {
            return wechatAppId;
        }

        public String getWechatAppSecret() {
            return wechatAppSecret;
        }

        public void setAliyunOneKeyLoginKey(String aliyunOneKeyLoginKey) {
            this.aliyunOneKeyLoginKey = aliyunOneKeyLoginKey;
        }

        public void setWechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
        }

        public void setWechatAppSecret(String wechatAppSecret) {
            this.wechatAppSecret = wechatAppSecret;
        }
    }

    /**
     * Plain bean whose field names match their JSON keys apart from the leading letter's case.
     */
    public static class XfKey {
        @SerializedName("AipOcrServiceKey")
        private String aipOcrServiceKey;
        @SerializedName("AipOcrServiceSecretKey")
        private String aipOcrServiceSecretKey;
        /**
         * A primitive int, so when the key is absent it stays 0 rather than null.
         */
        @SerializedName("MaximumNumberOfTranslations")
        private int maximumNumberOfTranslations;

        public String getAipOcrServiceKey() {
            return aipOcrServiceKey;
        }

        public String getAipOcrServiceSecretKey() {
            return aipOcrServiceSecretKey;
        }

        public int getMaximumNumberOfTranslations() {
            return maximumNumberOfTranslations;
        }

        public void setAipOcrServiceKey(String aipOcrServiceKey) {
            this.aipOcrServiceKey = aipOcrServiceKey;
        }

        public void setAipOcrServiceSecretKey(String aipOcrServiceSecretKey) {
            this.aipOcrServiceSecretKey = aipOcrServiceSecretKey;
        }

        public void setMaximumNumberOfTranslations(int maximumNumberOfTranslations) {
            this.maximumNumberOfTranslations = maximumNumberOfTranslations;
        }
    }
}
