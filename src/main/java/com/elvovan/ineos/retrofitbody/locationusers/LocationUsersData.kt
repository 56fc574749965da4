package com.elvovan.ineos.retrofitbody.locationusers

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson skips the constructor and leaves absent keys null. appid1
 * and appid2 take whatever JSON type arrives. createdDate, lastLogin and updatedDate are Long,
 * so millisecond timestamps parse.
 */
data class LocationUsersData(
    @SerializedName("active")
    val active: Int?,

    @SerializedName("appid1")
    val appid1: Any?,

    @SerializedName("appid2")
    val appid2: Any?,

    @SerializedName("attempts")
    val attempts: Int?,

    @SerializedName("created_date")
    val createdDate: Long?,

    @SerializedName("current_account_id")
    val currentAccountId: Int?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("is_sso_user")
    val isSsoUser: Int?,

    @SerializedName("last_login")
    val lastLogin: Long?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("mobile")
    val mobile: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("pending")
    val pending: Int?,

    @SerializedName("_pivot_location_id")
    val pivotLocationId: Int?,

    @SerializedName("_pivot_user_id")
    val pivotUserId: Int?,

    @SerializedName("preferred_account")
    val preferredAccount: Int?,

    @SerializedName("roles")
    val roles: List<Role>?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("updated_date")
    val updatedDate: Long?,

    @SerializedName("uuid")
    val uuid: String?
)
