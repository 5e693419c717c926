// Stand-in for the AWS client's ClientConfiguration (com.amazonaws), used with the sign-in service
// stand-in: the service runs in this process, so there is nothing to configure.
package com.amazonaws;

/**
 * Holds no settings, unlike the AWS SDK's ClientConfiguration, which carries timeouts, retries and
 * proxy settings.
 */
public class ClientConfiguration {
}
