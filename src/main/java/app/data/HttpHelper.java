/*
 * Holds the Retrofit ApiService that AppContext forwards server calls to.
 */
package app.data;

import api.ApiService;

/**
 * The data manager's HTTP part: the app server's API.
 */
public class HttpHelper {
    public final ApiService apiService;

    public HttpHelper(ApiService apiService) {
        this.apiService = apiService;
    }
}
