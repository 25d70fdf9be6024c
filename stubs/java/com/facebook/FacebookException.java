/*
 * Stand-in for the Facebook login SDK, a sign-in service that is not rebuilt here.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
