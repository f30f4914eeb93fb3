/*
 * Plain public-field record of user feedback with a rating, device and local text, plus the time
 * it was created.
 */
package com.zenbenix.simplescan.scanpdf.firebase;

import java.text.DateFormat;
import java.util.Date;

public class Feedback {

    public String feedback;
    public float rate;
    public String device;
    public String time;
    public String local;

    public Feedback(String feedback, float rate, String device, String local) {
        this.feedback = feedback;
        this.rate = rate;
        this.device = device;
        this.local = local;
        // Stamped once here, in the default locale's date-time format.
        this.time = DateFormat.getDateTimeInstance().format(new Date());
    }
}
