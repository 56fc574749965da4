/*
 * Pairs a list of must clauses, each wrapping a geo bounding box, with an untyped must_not list.
 * With no @SerializedName, Gson would use the field names must and must_not as the JSON keys.
 */
package com.elvovan.ineos.retrofitbody.bees;

import java.util.List;

public class Bool {

    public Bool(List<Must> must, List<Object> must_not){
        this.must = must;
        this.must_not = must_not;
    }
    private List<Must> must;
    private List<Object> must_not;

    public List<Must> getMust() {
        return must;
    }

    public void setMust(List<Must> must) {
        this.must = must;
    }

    public List<Object> getMustNot() {
        return must_not;
    }

    public void setMustNot(List<Object> mustNot) {
        this.must_not = mustNot;
    }

}
