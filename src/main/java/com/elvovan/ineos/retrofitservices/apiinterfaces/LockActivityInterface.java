/*
 * Declares the Retrofit endpoints for uploading lock activity records and OCR activity records,
 * and for sending e-mail. Each method returns an unexecuted Call that the caller runs with execute
 * or enqueue. The untyped JsonObject result leaves parsing to the caller.
 */
package com.elvovan.ineos.retrofitservices.apiinterfaces;

import com.google.gson.JsonObject;
import com.elvovan.ineos.retrofitbody.emailtemplate.SendEmailRequest;
import com.elvovan.ineos.retrofitbody.lockactivity.LockFeedRequest;
import com.elvovan.ineos.retrofitbody.tlactivity.TLRequest;
import com.elvovan.ineos.retrofitbody.tlactivity.sendemail.SendEmailBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LockActivityInterface {
    @POST("v2/autocrud/bt_data")
    Call<JsonObject> uploadLockFeeds(@Body LockFeedRequest request);

    @POST("v2/autocrud/z_ocr_data")
    Call<JsonObject> uploadOCRActivity(@Body TLRequest body);

    @FormUrlEncoded
    @POST("support/send_mail")
    Call<JsonObject> sendEmail(@Field("to") String to, @Field("subject") String subject,
                               @Field("simple_text") String simpleText);
    /**
     * Posts to the same endpoint as sendEmail, but sends formatted_text in place of simple_text.
     * The overload further down reaches that endpoint again with a serialized SendEmailBody
     * instead of form fields.
     */
    @FormUrlEncoded
    @POST("support/send_mail")
    Call<JsonObject> sendHTMLEmail(@Field("to") String to, @Field("subject") String subject,
                               @Field("formatted_text") String formattedText);

    @POST("email_template/send_mail")
    Call<JsonObject> emailTemplate(@Body SendEmailRequest request);

    @POST("support/send_mail")
    Call<JsonObject> sendHTMLEmail(@Body SendEmailBody body);
}
