package com.elvovan.ineos.retrofitbody.nokeunlock;

/**
 * One code to revoke, sent under the key code.
 */
public class RevokeCode {

    public RevokeCode(String code) {
        this.code = code;
    }

    private String code;
}
