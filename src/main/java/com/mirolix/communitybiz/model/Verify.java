package com.mirolix.communitybiz.model;

import java.io.Serializable;

/**
 * Verification states: "-1" not submitted, "0" under review, "1" verified.
 */
public class Verify implements Serializable {
    /** The shop keeper's identity. */
    public String verify_dianzhu;
    /** The business licence. */
    public String verify_yyzz;
    /** The catering licence. */
    public String verify_cy;
}
