/*
 * Empty class with no fields or methods; Gson would serialize it as an empty object.
 */
package com.elvovan.ineos.retrofitbody.lockactivity;

public class LockValues {
}
