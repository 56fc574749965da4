/*
 * Turns Retrofit failures into APIError objects or user dialogs. Each of the three parse methods
 * builds a client with ApiClient.getClient only to get a Gson converter for the error body, and
 * they differ in what they do on failure: parseError shows the message in a dialog and falls back
 * to a default APIError, checkApiError returns a default object with no dialog, and
 * checkMeApiError returns null. showError handles transport exceptions rather than HTTP error
 * bodies.
 */
package com.elvovan.ineos.retrofitservices;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elvovan.ineos.R;
import com.elvovan.ineos.utils.CommonUtility;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorHandler {
    private static Context mContext;

    public static APIError parseError(Response<?> response, Context context) {
        mContext = context;
        Converter<ResponseBody, APIError> converter =
                ApiClient.getClient(context)
                        .responseBodyConverter(APIError.class, new Annotation[0]);

        APIError error;

        try {
            error = converter.convert(response.errorBody());
            Log.e("err_msg", error.message()+" >> "+error.isAgreement());

            // Checked only after conversion and logging, so with no context the method returns
            // null even though a body was parsed, and no dialog is shown.
            if (context == null) {
                return null;
            }

            CommonUtility.showDialog(mContext,error.message());
        } catch (IOException | IllegalStateException e) {
            Log.e("err_msg", e.toString()+" Error message Exception");
            error = new APIError();
        }

        return error;
    }

    public static void showError(Throwable t, final Context context) {
        if(context == null) return;
        // Unknown host, refused connection and TLS failures get the connection message; any other
        // throwable gets the generic one.
        if (t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SSLException) {
            CommonUtility.showDialog(context, context.getString(R.string.connection_error));
        } else {
            CommonUtility.showDialog(context, context.getString(R.string.show_error));
        }
    }

    public static APIError checkApiError(Response<?> response, Activity context) {
        mContext = context;
        Converter<ResponseBody, APIError> converter =
                ApiClient.getClient(context)
                        .responseBodyConverter(APIError.class, new Annotation[0]);

        APIError error;

        try {
            error = converter.convert(response.errorBody());
            return error;
        } catch (IOException e) {
            Log.e("err_msg", e.toString()+" Error message Exception");
            error = new APIError();
        }
        return error;
    }

    public static APIError checkMeApiError(Response<?> response, Activity context) {
        mContext = context;
        Converter<ResponseBody, APIError> converter =
                ApiClient.getClient(context)
                        .responseBodyConverter(APIError.class, new Annotation[0]);

        // Starts null and is not replaced in the catch, so a read failure returns null, unlike
        // checkApiError.
        APIError error = null;

        try {
            error = converter.convert(response.errorBody());
            return error;
        } catch (IOException e) {
            Log.e("err_msg", e.toString()+" Error message Exception");
        }
        return error;
    }
}
