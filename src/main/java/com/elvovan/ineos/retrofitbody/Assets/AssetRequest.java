/*
 * Top of the asset request body: the list of AssetFilter objects.
 */
package com.elvovan.ineos.retrofitbody.Assets;

import java.util.List;

public class AssetRequest {

    private List<AssetFilter> filters;

    public void setFilters(List<AssetFilter> filters) {
        this.filters = filters;
    }
}
