/*
 * Callback that passes an AttachmentData object to its implementer.
 */
package com.elvovan.ineos.listeners;

import com.elvovan.ineos.retrofitbody.AttachmentData;

public interface DocUploadedListener {

    void docUploaded(AttachmentData data);
}
