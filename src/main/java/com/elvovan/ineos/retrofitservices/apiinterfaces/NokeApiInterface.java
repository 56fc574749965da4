/*
 * Declares the Retrofit endpoints for the lock service: listing locks, unlocking, unshackling, the
 * qc/ display, issue and revoke calls, and fetching lock keys. Most requests take an untyped
 * Object body, so whatever the caller passes is handed to the client's converter as it stands.
 */
package com.elvovan.ineos.retrofitservices.apiinterfaces;

import com.google.gson.JsonObject;
import com.elvovan.ineos.retrofitbody.nokeunlock.AllLockReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.DisplayLockReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.SaveCodeResponse;
import com.elvovan.ineos.retrofitbody.nokeunlock.UnlockReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.UnlockRequest;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineCommandReceived;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NokeApiInterface {
    /**
     * ConfigActivity calls this with a bare new Object() as the body.
     */
    @POST("lock/")
    Call<AllLockReceived> allLocks(@Body Object body);

    @POST("unshackle/")
    Call<UnlockReceived> unShackle(@Body UnlockRequest request);

    @POST("qc/display/")
    Call<DisplayLockReceived> displayLocks(@Body Object body);

    @POST("qc/issue/")
    Call<SaveCodeResponse> setCode(@Body Object upload);

    @POST("unlock/")
    Call<UnlockReceived> unlockRequest(@Body UnlockRequest unlockRequest);

    @POST("qc/revoke/")
    Call<JsonObject> revokeCode(@Body Object body);

    @POST("keys/")
    Call<OfflineCommandReceived> getLockKeys(@Body Object body);

}
