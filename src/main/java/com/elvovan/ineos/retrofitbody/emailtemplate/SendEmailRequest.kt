/*
 * Email request body: key/value pairs under data, plus the template_name field.
 */
package com.elvovan.ineos.retrofitbody.emailtemplate

import com.google.gson.annotations.SerializedName

data class SendEmailRequest(
        @SerializedName("data") var data: List<EmailDetails>?,
        @SerializedName("template_name") var templateName: String?
)
