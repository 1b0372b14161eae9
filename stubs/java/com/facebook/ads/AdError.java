// Stand-in for the Facebook Audience Network SDK: a failed ad. The stand-in never fails.
package com.facebook.ads;

public class AdError {
}
