// Stand-in for Google Play services vision's Face (play-services-vision is deliberately not used): one detected
// face; the app only counts them.
package com.google.android.gms.vision.face;

/**
 * Unlike the library's Face, this one carries no id, position, size, angles, landmarks or
 * probabilities.
 */
public class Face {
}
