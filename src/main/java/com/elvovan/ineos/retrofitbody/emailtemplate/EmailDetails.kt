/*
 * One key/value pair that Gson writes as JSON fields key and value.
 */
package com.elvovan.ineos.retrofitbody.emailtemplate

import com.google.gson.annotations.SerializedName

data class EmailDetails(
        @SerializedName("key") var key: String?,
        @SerializedName("value") var value: String?
)
