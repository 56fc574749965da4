package com.elvovan.ineos.retrofitbody.nokeunlock;

/**
 * One code to set, sent under the keys code and uses.
 */
public class QuickClicks {

    public QuickClicks(String code, int uses) {
        this.code = code;
        this.uses = uses;
    }

    private String code;
    private int uses;
}
