/*
 * Routes presenter requests to one of three backends held in final fields. Server calls go
 * straight to ApiService, and preference values use fixed SPUtils keys with defaults. Database
 * calls go to the DB's file DAO. The new-item sets are copied on read, so a caller edits the copy
 * and must call the matching setter to keep the change. Convert records are derived from the
 * folder-and-file Flowable, so they refresh on the same database changes.
 */
package app.data;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoFileInfo;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.data.bean.WechatAccessToken;
import com.ws.convert.data.bean.WechatUserInfo;
import com.ws.convert.data.http.response.XResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The data manager that every presenter holds: the server's API, the preferences and the
 * database, and the operations the presenters share on them.
 */
public class AppContext {
    /**
     * The app's WeChat open platform id and secret (WeChat sign-in is served by a stand-in here).
     */
    public static final String WECHAT_APP_ID = "wx_convert_app";
    public static final String WECHAT_APP_SECRET = "wx_convert_secret";

    /**
     * The server API, reached as httpHelper.apiService.
     */
    public final HttpHelper httpHelper;
    /**
     * The preferences, reached as prefsHelper.spUtils.
     */
    public final PreferencesHelper prefsHelper;
    /**
     * The Room database, reached as dbHelper.database.
     */
    public final DbHelper dbHelper;

    public AppContext(HttpHelper httpHelper, PreferencesHelper prefsHelper, DbHelper dbHelper) {
        this.httpHelper = httpHelper;
        this.prefsHelper = prefsHelper;
        this.dbHelper = dbHelper;
    }

    // The ids marked new on the home list, in a folder and in the convert records; each getter
    // returns a copy that the caller may change and store back with the setter.

    public Set<String> getNewFileSet() {
        // Missing key: the empty default is copied, so callers get an empty set rather than null.
        return new HashSet<>(prefsHelper.spUtils.getStringSet("NEW_LIST", new HashSet<>()));
    }

    public void setNewFileSet(Set<String> ids) {
        // Replaces the whole stored set; no single id is added or removed here.
        prefsHelper.spUtils.put("NEW_LIST", ids);
    }

    public Set<String> getNewFolderFileSet() {
        return new HashSet<>(prefsHelper.spUtils.getStringSet("FOLDER_NEW_LIST", new HashSet<>()));
    }

    public void setNewFolderFileSet(Set<String> ids) {
        prefsHelper.spUtils.put("FOLDER_NEW_LIST", ids);
    }

    public Set<String> getNewConvertRecordSet() {
        return new HashSet<>(prefsHelper.spUtils.getStringSet("CONVERT_RECORD_NEW_LIST", new HashSet<>()));
    }

    public void setNewConvertRecordSet(Set<String> ids) {
        prefsHelper.spUtils.put("CONVERT_RECORD_NEW_LIST", ids);
    }

    /**
     * 1 is the list layout (the default), 2 the grid.
     */
    public int getLayoutMode() {
        return prefsHelper.spUtils.getInt("LAYOUT_MODE", 1);
    }

    public void setLayoutMode(int layoutMode) {
        // Stores any int as given; only 1 and 2 are described.
        prefsHelper.spUtils.put("LAYOUT_MODE", layoutMode);
    }

    public int getSortMode() {
        // Has no setter in this class, and reads 0 when the key was never written.
        return prefsHelper.spUtils.getInt("SORT_MODE", 0);
    }

    public void setSyncing(boolean syncing) {
        // Only written here; this class has no getter for IS_SYNCING.
        prefsHelper.spUtils.put("IS_SYNCING", syncing);
    }

    // Server

    public Observable<XResponse<UserInfo>> getUserInfo() {
        return httpHelper.apiService.getUserInfo();
    }

    public String getWechatAppId() {
        // Returns the constant unchanged.
        return WECHAT_APP_ID;
    }

    public String getWechatAppSecret() {
        // Returns the constant unchanged.
        return WECHAT_APP_SECRET;
    }

    public Observable<WechatAccessToken> getWechatAccessToken(String appId, String appSecret, String code) {
        // The code must be the one WeChat's authorization step returned, since grant_type is fixed
        // to authorization_code.
        return httpHelper.apiService.getWechatAccessToken(appId, appSecret, code, "authorization_code");
    }

    public Observable<WechatUserInfo> requestWechatUserInfo(String accessToken, String openId) {
        // Returns WeChat's bare WechatUserInfo; there is no XResponse to unwrap.
        return httpHelper.apiService.getWechatUserInfo(accessToken, openId);
    }

    // Database

    public List<FolderInfo> getFolderInfos() {
        return dbHelper.database.getFileDao().getAllFolders();
    }

    public void updateFolderInfo(FolderInfo folderInfo) {
        dbHelper.database.getFileDao().updateFolder(folderInfo);
    }

    public void updateFileInfo(FileInfo fileInfo) {
        dbHelper.database.getFileDao().updateFile(fileInfo);
    }

    public void deleteFileInfo(FileInfo fileInfo) {
        // Removes only the database row; unlike the delete functions, no FileHelper call touches
        // the stored file.
        dbHelper.database.getFileDao().deleteFile(fileInfo);
    }

    /**
     * Emits now and after every change of the folders or files.
     */
    public Flowable<List<FolderInfoFileInfo>> getFolderInfoAndFileInfos() {
        return dbHelper.database.getFileDao().observeFolderFiles();
    }

    /**
     * The convert records, read again after every change of the folders or files.
     */
    public Flowable<List<FileInfo>> getConvertRecords() {
        // Each upstream emission triggers a new getConvertRecords query; the list emitted upstream
        // is ignored.
        return getFolderInfoAndFileInfos().map(changed -> dbHelper.database.getFileDao().getConvertRecords());
    }
}
