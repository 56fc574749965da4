/*
 * Adds no fields: this answer carries only the envelope's result, message and error code.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

public class SaveCodeResponse extends NokeResponse {
}
