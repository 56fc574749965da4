/*
 * One filter of an asset request: a type string plus its name/value items, set through setters
 * only.
 */
package com.elvovan.ineos.retrofitbody.Assets;

import java.util.List;

public class AssetFilter {

    private String type;
    private List<AssetFilterItem> items;

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<AssetFilterItem> items) {
        this.items = items;
    }
}
