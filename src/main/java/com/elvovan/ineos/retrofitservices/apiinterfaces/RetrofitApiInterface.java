/*
 * Declares the Retrofit endpoints for assets, devices, the SAP feed, shipments, custom fields,
 * locations and attachments. The list endpoints take filter, field, ordering and size strings that
 * are sent as query parameters, so callers build those expressions themselves. Each method yields
 * a Call that does nothing until it is executed or enqueued.
 */
package com.elvovan.ineos.retrofitservices.apiinterfaces;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.elvovan.ineos.retrofitbody.AttachmentReceived;
import com.elvovan.ineos.retrofitbody.CompleteShipment;
import com.elvovan.ineos.retrofitbody.DeleteDocRequest;
import com.elvovan.ineos.retrofitbody.SendShipmentData;
import com.elvovan.ineos.retrofitbody.ShipSummaryReceived;
import com.elvovan.ineos.retrofitbody.ShipmentCFMigration;
import com.elvovan.ineos.retrofitbody.ShipmentLocationReceive;
import com.elvovan.ineos.retrofitbody.ShipmentReceived;
import com.elvovan.ineos.retrofitbody.bees.BeeReceived;
import com.elvovan.ineos.retrofitbody.locationusers.LocationUsersReceived;
import com.elvovan.ineos.retrofitbody.locationusers.LocationUsersRequest;
import com.elvovan.ineos.retrofitbody.sap.SAPReceived;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitApiInterface {

    @GET("v1/assets")
    Call<JsonObject> getAssets(@Query("selector") String selector);

    @GET("v2/bees")
    Call<BeeReceived> getDevices(@Query("$raw") String raw,@Query("$filter") String deviceTypes,@Query("$size") String max);

    /**
     * The two loadSAPFeed overloads reach different paths. This one sends a single rbql query to
     * the autocrud feed, and the next sends $filter, $fields and an int $size to v2/ineos.
     */
    @GET("v2/autocrud/ineos_sap_feed")
    Call<SAPReceived> loadSAPFeed(@Query("rbql") String query);
    @GET("v2/ineos")
    Call<SAPReceived> loadSAPFeed(@Query("$filter") String query,@Query("$fields") String fields,@Query("$size") int size);

    @POST("v2/shipment")
    Call<JsonObject> createShipment(@Body SendShipmentData body);

    @GET("v2/autocrud/custom_fields")
    Call<ShipmentCFMigration> getNewSCF(@Query("rbql") String query);

    @HTTP(method = "DELETE", path = "v2/shipment", hasBody = true)
    Call<JsonObject> completeShipment(@Body CompleteShipment completeShipment);

    @POST("user/my_locations")
    Call<List<ShipmentLocationReceive>> getShipmentLocations();

    /**
     * With encoded=true, Retrofit inserts these values as given, without percent-encoding them
     * again. Callers must therefore pass filter, orderBy and agg strings that are already encoded,
     * unlike the other query methods here.
     */
    @GET("v2/shipment")
    Call<JsonObject> getRBCFiled(@Query(value="$filter", encoded=true)String filter,
                                 @Query(value="$orderBy", encoded=true)String orderBy,
                                 @Query(value="$agg", encoded=true)String agg);

    @GET("v2/shipment")
    Call<ShipmentReceived> shipment(@Query("$size") String max, @Query("$offset") int offset,
                                    @Query("$orderBy") String orderBy, @Query("$fields") String fields,
                                    @Query("$filter") String filter);
    @POST("user/start_shipment")
    @FormUrlEncoded
    Call<JsonObject> startShipment(@Field("sid")String sid);

    @POST("bee/bee_unallocated")
    Call<JsonArray> getUnallocatedBees();

    @GET("v2/shipment/summary")
    Call<ShipSummaryReceived> getShipmentSummary(@Query("uuid") String sid);

    @POST("location/users")
    Call<LocationUsersReceived> locationUsers(@Body LocationUsersRequest body);

    /**
     * The file part carries its own headers and file name. entity_type and entity_id are built as
     * RequestBody parts so that they travel with the file in one multipart request.
     */
    @Multipart
    @POST("attachments/upload")
    Call<AttachmentReceived> shipmentDocUpload(@Part MultipartBody.Part file, @Part("entity_type") RequestBody entity_type, @Part("entity_id") RequestBody entity_id);

    @FormUrlEncoded
    @POST("attachments/fetch")
    Call<AttachmentReceived> shipmentDocs(@Field("entity_type") String entity_type, @Field("entity_id") String entity_id);

    @POST("attachments/delete")
    Call<JsonObject> shipmentDocDelete(@Body DeleteDocRequest body);
}
