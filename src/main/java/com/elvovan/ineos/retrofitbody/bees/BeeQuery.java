package com.elvovan.ineos.retrofitbody.bees;

/**
 * Outer object of the $raw device query, serialized as {"query":{...}}.
 */
public class BeeQuery {

    public BeeQuery(Query query){
        this.query = query;
    }
    private Query query;

}
