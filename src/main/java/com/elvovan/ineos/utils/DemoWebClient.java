/*
 * Builds a Noke API service from ApiClient, sends the lock's session and MAC, and on a successful
 * reply passes the returned commands to the lock. The call is enqueued, so requestUnlock returns
 * at once and the reply is handled in the callbacks. Every failure is only logged, and the e-mail
 * serves only to label that log line.
 */
package com.elvovan.ineos.utils;

import com.elvovan.ineos.TheApplication;
import com.elvovan.ineos.retrofitbody.nokeunlock.UnlockReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.UnlockRequest;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.apiinterfaces.NokeApiInterface;
import com.noke.nokemobilelibrary.NokeDevice;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the Noke core API for the unlock commands of a connected lock's session and sends them to
 * the lock.
 */
public class DemoWebClient {

    public void requestUnlock(NokeDevice noke, String email) {
        NokeApiInterface api = ApiClient.getNokeClient(TheApplication.getContext()).create(NokeApiInterface.class);
        // Session and MAC are read when the request is built, so they come from the lock's state
        // at that moment.
        Call<UnlockReceived> call = api.unlockRequest(new UnlockRequest(noke.getSession(), noke.getMac()));
        call.enqueue(new Callback<UnlockReceived>() {
            @Override
            public void onResponse(Call<UnlockReceived> call, Response<UnlockReceived> response) {
                // A non-2xx status, an empty body or a result other than "success" (any case) goes
                // to the log instead of to the lock.
                if (response.isSuccessful() && response.body() != null
                        && "success".equalsIgnoreCase(response.body().getResult())) {
                    noke.sendCommands(response.body().getData().getCommands());
                } else {
                    Logs.e("demo_unlock", email + " : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<UnlockReceived> call, Throwable t) {
                // Network or parsing errors end here, and the caller is not told.
                Logs.e("demo_unlock", t.toString());
            }
        });
    }
}
