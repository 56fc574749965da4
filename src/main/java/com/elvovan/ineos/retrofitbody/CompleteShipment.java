/*
 * Body carrying a reason and a shipment sid, both set before sending; toString prints both quoted.
 */
package com.elvovan.ineos.retrofitbody;

public class CompleteShipment {

    private String reason;
    private String sid;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        return "CompleteShipment{" +
                "reason='" + reason + '\'' +
                ", sid='" + sid + '\'' +
                '}';
    }
}
