/*
 * Wraps one lid string; being private, Kotlin callers cannot read it.
 */
package com.elvovan.ineos.retrofitbody.locationusers

data class LocationUsersRequest(
    private val lid: String
)
