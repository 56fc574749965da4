package com.elvovan.ineos.retrofitbody.tlactivity.sendemail;

/**
 * Body of the HTML email request, {"data":{...EmailData...}}.
 */
public class SendEmailBody {

    private EmailData data;

    public SendEmailBody(EmailData data) {
        this.data = data;
    }
}
