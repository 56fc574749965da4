package com.elvovan.ineos.retrofitbody.bees;

/**
 * Serializes as a single bool key, named after the field.
 */
public class Query {

    public Query(Bool bool){
        this.bool = bool;
    }
    private Bool bool;

}
