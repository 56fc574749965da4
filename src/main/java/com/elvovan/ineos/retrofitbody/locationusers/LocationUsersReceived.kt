/*
 * An ArrayList of LocationUsersData whose overrides each only delegate to ArrayList, so it acts as
 * a plain typed list. Lookups and removals compare elements with the data class's equals, which
 * checks every field.
 */
package com.elvovan.ineos.retrofitbody.locationusers

class LocationUsersReceived : ArrayList<LocationUsersData>(){
    override fun contains(element: LocationUsersData): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: LocationUsersData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: LocationUsersData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: LocationUsersData): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): LocationUsersData {
        return super.removeAt(index)
    }
}
