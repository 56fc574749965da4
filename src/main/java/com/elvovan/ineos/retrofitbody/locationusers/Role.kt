/*
 * Gson-mapped role entry linking a role to a user; every field is nullable, so a JSON key that is
 * absent reads as null.
 */
package com.elvovan.ineos.retrofitbody.locationusers

import com.google.gson.annotations.SerializedName

data class Role(
    @SerializedName("account_id")
    val accountId: Int?,
    @SerializedName("created_date")
    val createdDate: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("_pivot_role_id")
    val pivotRoleId: Int?,
    @SerializedName("_pivot_user_id")
    val pivotUserId: Int?,
    @SerializedName("updated_date")
    val updatedDate: Long?
)
