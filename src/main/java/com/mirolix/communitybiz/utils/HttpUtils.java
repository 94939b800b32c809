package com.mirolix.communitybiz.utils;

import com.mirolix.communitybiz.App;
import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.model.BizResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts a JSON string to a path under the server address of the setting R.string.server_url.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    interface Api {
        @POST
        Call<BizResponse> requestData(@Url String api, @Body RequestBody data);

        @POST
        Call<ResponseBody> requestJsonData(@Url String api, @Body RequestBody data);
    }

    private static Api api;

    private static Api api() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /** The reply read as a BizResponse. */
    public static Call<BizResponse> requestData(String api, String data) {
        return api().requestData(api, RequestBody.create(JSON, data));
    }

    /** The reply as it comes, for callers that read it themselves. */
    public static Call<ResponseBody> requstJsonData(String api, String data) {
        return api().requestJsonData(api, RequestBody.create(JSON, data));
    }
}
