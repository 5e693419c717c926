/*
 * Holds string values such as identifiers, URLs, a bucket name and a support number. Each value is
 * read and written only through its own getter and setter, with no checks and no derived values.
 * Every field is null until a caller sets it, and because the class is Serializable the whole set
 * can be passed around as one object.
 */
package com.landanix.android.common.LandanixSession;

import java.io.Serializable;

public class Settings implements Serializable {
    /**
     * Every value is a String, so an entry such as supportNumber keeps leading zeros and plus
     * signs exactly as given.
     */
    private String cognitoUserPoolID;
    private String cognitoClientID;
    private String cognitoClientSecret;
    private String createPPSessionTokenURL;
    private String getPPSessionURL;
    private String adminURL;
    private String identityPoolID;
    private String s3TokenContext;
    private String s3Bucket;
    private String s3ImageUrlPrefix;
    private String supportNumber;

    public String getIdentityPoolID() {
        return identityPoolID;
    }

    /**
     * Setters overwrite without comparing old and new values, so passing null clears a value.
     */
    public void setIdentityPoolID(String identityPoolID) {
        this.identityPoolID = identityPoolID;
    }

    public String getS3TokenContext() {
        return s3TokenContext;
    }

    public void setS3TokenContext(String s3TokenContext) {
        this.s3TokenContext = s3TokenContext;
    }

    public String getS3Bucket() {
        return s3Bucket;
    }

    public void setS3Bucket(String s3Bucket) {
        this.s3Bucket = s3Bucket;
    }

    public String getS3ImageUrlPrefix() {
        return s3ImageUrlPrefix;
    }

    public void setS3ImageUrlPrefix(String s3ImageUrlPrefix) {
        this.s3ImageUrlPrefix = s3ImageUrlPrefix;
    }

    // Getters and Setters.

    public String getSupportNumber() {
        return this.supportNumber;
    }

    public void setSupportNumber(String supportNumber) {
        this.supportNumber = supportNumber;
    }

    public String getCognitoUserPoolID() {
        return this.cognitoUserPoolID;
    }

    public void setCognitoUserPoolID(String cognitoUserPoolID) {
        this.cognitoUserPoolID = cognitoUserPoolID;
    }

    public String getCognitoClientID() {
        return this.cognitoClientID;
    }


    public void setCognitoClientID(String cognitoClientID) {
        this.cognitoClientID = cognitoClientID;
    }

    public String getCognitoClientSecret() {
        return this.cognitoClientSecret;
    }

    public void setCognitoClientSecret(String cognitoClientSecret) {
        this.cognitoClientSecret = cognitoClientSecret;
    }

    public String getCreatePPSessionTokenURL() {
        return this.createPPSessionTokenURL;
    }

    public void setCreatePPSessionTokenURL(String createPPSessionTokenURL) {
        this.createPPSessionTokenURL = createPPSessionTokenURL;
    }

    /**
     * The field name already begins with get, so the accessor reads getGetPPSessionURL, and
     * JavaBeans naming derives the property getPPSessionURL from it.
     */
    public String getGetPPSessionURL() {
        return this.getPPSessionURL;
    }

    public void setGetPPSessionURL(String getPPSessionURL) {
        this.getPPSessionURL = getPPSessionURL;
    }

    public String getAdminURL() {
        return this.adminURL;
    }

    public void setAdminURL(String adminURL) {
        this.adminURL = adminURL;
    }


}
