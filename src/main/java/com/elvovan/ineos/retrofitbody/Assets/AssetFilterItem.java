/*
 * One name/value pair of an AssetFilter; both are strings and can only be set.
 */
package com.elvovan.ineos.retrofitbody.Assets;

public class AssetFilterItem {

    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
