/*
 * Wraps device payloads in a request body; with no annotation, Gson writes the list under the key
 * issue.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand;

import java.util.List;

public class OfflineCommandRequest {
    private List<OfflineDevicePayload> issue;

    public List<OfflineDevicePayload> getIssue() {
        return issue;
    }

    public void setIssue(List<OfflineDevicePayload> issue) {
        this.issue = issue;
    }
}
