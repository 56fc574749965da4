/*
 * Builds Retrofit instances for two servers, both converting bodies with Gson: the main backend,
 * which uses an OkHttp client supplied by another helper, and the getNokeServer() address, which
 * gets its own OkHttp client with long timeouts and a bearer token header. ErrorHandler also calls
 * getClient to reach the error-body converter.
 */
package com.elvovan.ineos.retrofitservices;

import android.content.Context;

import com.google.gson.Gson;
import com.elvovan.ineos.R;
import com.elvovan.ineos.TheApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Read once at class load, while getClient reads the address again on each call, so a settings
     * change reaches getClient but not this constant.
     */
    public static final String BASE_URL = TheApplication.getSettings().getServerAddress();

    static Context mContext;
    private static final Gson gson = new Gson();

    private static Retrofit retrofit = null;

    public static Retrofit getClient(Context context) {
        mContext = context;

        // Built anew on every call and stored over the previous instance, so each call picks up
        // the current server address.
        retrofit = new Retrofit.Builder()
                .baseUrl(TheApplication.getSettings().getServerAddress())
                .addConverterFactory(GsonConverterFactory.create())
                .client(UnsafeOkHttpClient.getUnsafeOkHttpClient(mContext))
                .build();
        return retrofit;
    }

    public static Retrofit getNokeClient(Context context) {
        // HttpLoggingInterceptor starts at level NONE, so it logs nothing unless its level is set.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        builder.connectTimeout(3, TimeUnit.MINUTES);
        builder.readTimeout(3, TimeUnit.MINUTES);
        builder.writeTimeout(3, TimeUnit.MINUTES);
        builder.addInterceptor(interceptor);
        try {
            // Each outgoing request is copied with an Authorization Bearer header whose token is
            // read from a string resource through the captured context.
            builder.addInterceptor(chain -> {
                Request request = chain.request().newBuilder().addHeader("Authorization",
                        "Bearer " + context.getString(R.string.noke_private_api_key)).build();
                return chain.proceed(request);
            });
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        builder.addInterceptor(interceptor);


        return new Retrofit.Builder()
                .baseUrl(TheApplication.getSettings().getNokeServer())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }
}
