/*
 * Body naming an entity and the attachment ids to delete; Gson sends the field names as keys, such
 * as attachment_ids.
 */
package com.elvovan.ineos.retrofitbody;

import java.util.List;

public class DeleteDocRequest {

    private String entity_type;
    private String entity_id;
    private List<Integer> attachment_ids;

    public DeleteDocRequest(String entityType, String entityId, List<Integer> attachmentIds) {
        this.entity_type = entityType;
        this.entity_id = entityId;
        this.attachment_ids = attachmentIds;
    }
}
