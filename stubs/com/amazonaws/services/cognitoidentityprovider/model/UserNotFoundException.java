// Stand-in for Cognito's UserNotFoundException (com.amazonaws.services.cognitoidentityprovider),
// given by the sign-in service stand-in for a name that it doesn't hold.
package com.amazonaws.services.cognitoidentityprovider.model;

/**
 * A plain RuntimeException; the SDK's is an AmazonServiceException with error codes.
 */
public class UserNotFoundException extends RuntimeException {

    public UserNotFoundException(String message) {
        super(message);
    }
}
